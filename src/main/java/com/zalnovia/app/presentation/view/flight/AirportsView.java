package com.zalnovia.app.presentation.view.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.AirportItemUI;

import java.util.List;

public interface AirportsView {

    void showAirports(@NonNull List<AirportItemUI> items);

    void showEmptyView(boolean visible);

    /**
     * Hands the chosen airport code to the screen that opened the chooser.
     */
    void sendResultToTargetView(@NonNull String airportCode);

    /**
     * A no-op view that ignores every call.
     */
    AirportsView STUB = new AirportsView() {
        @Override
        public void showAirports(@NonNull List<AirportItemUI> items) {
        }

        @Override
        public void showEmptyView(boolean visible) {
        }

        @Override
        public void sendResultToTargetView(@NonNull String airportCode) {
        }
    };
}
