/*
 * Final display strings for one end of a flight leg, set once by the constructor. FlightInfoUI
 * holds two of these, airportFrom and airportTo, so the same fields serve as departure data in one
 * instance and arrival data in the other.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * One end of a flight leg: the airport, the day and time, and whether the passenger changes
 * planes there (with the wait, at the arrival end).
 */
public class FlightAirportUI {
    @NonNull
    private final String airportCode;
    @NonNull
    private final String airportCodeName;
    @NonNull
    private final String cityName;
    /**
     * actionTime and actionDay are the departure time and day or the arrival time and day,
     * depending on which end this instance is.
     */
    @NonNull
    private final String actionTime;
    @NonNull
    private final String actionDay;
    /**
     * Whether the passenger changes planes here. transitDuration must still be a non-null String
     * when this is false, for example an empty one.
     */
    private final boolean transit;
    @NonNull
    private final String transitDuration;

    /**
     * airportCode and airportCodeName are adjacent Strings, and so are actionTime and actionDay,
     * so a call that swaps either pair compiles unnoticed.
     */
    public FlightAirportUI(@NonNull String airportCode, @NonNull String airportCodeName,
                           @NonNull String cityName, @NonNull String actionTime,
                           @NonNull String actionDay, boolean transit,
                           @NonNull String transitDuration) {
        this.airportCode = airportCode;
        this.airportCodeName = airportCodeName;
        this.cityName = cityName;
        this.actionTime = actionTime;
        this.actionDay = actionDay;
        this.transit = transit;
        this.transitDuration = transitDuration;
    }

    @NonNull
    public String getAirportCode() {
        return airportCode;
    }

    @NonNull
    public String getAirportCodeName() {
        return airportCodeName;
    }

    @NonNull
    public String getCityName() {
        return cityName;
    }

    @NonNull
    public String getActionTime() {
        return actionTime;
    }

    @NonNull
    public String getActionDay() {
        return actionDay;
    }

    public boolean isTransit() {
        return transit;
    }

    @NonNull
    public String getTransitDuration() {
        return transitDuration;
    }
}
