/*
 * Presenter contract for flight details: given a schedule id through onInit, and bound to and
 * released from a FlightDetailsView.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.FlightDetailsView;

public interface FlightInfoPresenter {
    void onInit(@NonNull String scheduleId);

    void onAttach(@NonNull FlightDetailsView view);

    void onDetach();
}
