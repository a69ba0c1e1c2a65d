/*
 * Declares the flight order presenter: view attach and detach, plus taps on departure, return and
 * booking.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.order.FlightOrderView;

public interface FlightOrderPresenter {
    void onAttach(@NonNull FlightOrderView view);

    void onDetach();

    void onDepartureClicked();

    void onReturnClicked();

    void onBookingClicked();
}
