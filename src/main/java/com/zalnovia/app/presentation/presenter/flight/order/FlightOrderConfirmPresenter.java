/*
 * Declares the flight order confirmation presenter: view attach and detach, plus the cancel and
 * confirm taps.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.order.FlightOrderConfirmView;

public interface FlightOrderConfirmPresenter {
    void onAttach(@NonNull FlightOrderConfirmView view);

    void onDetach();

    void onCancelClicked();

    void onConfirmClicked();
}
