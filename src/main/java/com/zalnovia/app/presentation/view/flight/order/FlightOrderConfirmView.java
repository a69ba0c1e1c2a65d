/*
 * Contract between the order confirmation presenter and its screen: the presenter pushes the
 * booking result and the list of booked flights, which ConfirmationFlightDetailsAdapter shows.
 * STUB absorbs both while no screen is attached.
 */
package com.zalnovia.app.presentation.view.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.ConfirmationFlightDetailsUI;
import com.zalnovia.app.presentation.model.flight.ConfirmationFlightUI;

import java.util.List;

public interface FlightOrderConfirmView {

    void showBookingResult(@NonNull ConfirmationFlightUI data);

    /**
     * Each item becomes one row, showing its route and time.
     */
    void showBookingDetails(@NonNull List<ConfirmationFlightDetailsUI> items);

    /**
     * A no-op view that ignores every call.
     */
    FlightOrderConfirmView STUB = new FlightOrderConfirmView() {
        @Override
        public void showBookingResult(@NonNull ConfirmationFlightUI data) {
        }

        @Override
        public void showBookingDetails(@NonNull List<ConfirmationFlightDetailsUI> items) {
        }
    };
}
