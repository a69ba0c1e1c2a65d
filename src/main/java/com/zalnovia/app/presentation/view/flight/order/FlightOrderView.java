/*
 * Contract for a screen that shows departure and return flight text, with STUB as an
 * implementation that does nothing.
 */
package com.zalnovia.app.presentation.view.flight.order;

import android.support.annotation.NonNull;

public interface FlightOrderView {

    /**
     * Displays formatted flight info.
     */
    void showInfo(@NonNull String departure, @NonNull String returnInfo);

    FlightOrderView STUB = FlightOrderViewDefaults::showInfoStub;

}
