/*
 * Contract for a screen showing flight details; STUB accepts any list and ignores it.
 */
package com.zalnovia.app.presentation.view.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.FlightInfoUI;

import java.util.List;

public interface FlightDetailsView {
    FlightDetailsView STUB = flightInfo -> {};

    void showFlightInfo(@NonNull List<FlightInfoUI> flightInfo);
}
