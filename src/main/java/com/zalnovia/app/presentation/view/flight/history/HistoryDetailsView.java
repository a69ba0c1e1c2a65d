/*
 * Contract between the booking history details presenter and its screen: the presenter pushes the
 * main booking data, the flights, the passengers and the progress state. STUB absorbs every call
 * while no screen is attached.
 */
package com.zalnovia.app.presentation.view.flight.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.HistoryDetailsMainUI;
import com.zalnovia.app.presentation.model.flight.HistoryFlightItemUI;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;

import java.util.List;

public interface HistoryDetailsView {

    void onShowMainData(@NonNull HistoryDetailsMainUI item);

    /**
     * The flights and passengers come as separate lists, each for its own adapter,
     * FlightDetailsAdapter and PassengerInfoAdapter in this package.
     */
    void onShowFlights(@NonNull List<HistoryFlightItemUI> items);

    void onShowPassengers(@NonNull List<HistoryPassengerItemUI> items);

    /**
     * true shows the progress indicator and false hides it.
     */
    void showProgress(boolean show);

    /**
     * A no-op view that ignores every call.
     */
    HistoryDetailsView STUB = new HistoryDetailsView() {
        @Override
        public void onShowMainData(@NonNull HistoryDetailsMainUI item) {
        }

        @Override
        public void onShowFlights(@NonNull List<HistoryFlightItemUI> items) {
        }

        @Override
        public void onShowPassengers(@NonNull List<HistoryPassengerItemUI> items) {
        }

        @Override
        public void showProgress(boolean show) {
        }
    };
}
