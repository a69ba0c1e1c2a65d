/*
 * One flight leg for the details screen. It holds the airline name and icon, the flight number and
 * the duration as display strings, plus a FlightAirportUI for each end. The times, days and
 * transit data live in those two ends, not in the leg itself.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * A leg of the flight details.
 */
public class FlightInfoUI {
    @NonNull
    private final String airlineCompanyName;
    /**
     * The icon is a String, not image data.
     */
    @NonNull
    private final String airlineCompanyIcon;
    @NonNull
    private final String flightNumber;
    @NonNull
    private final String flightDuration;
    /**
     * Both ends are held by reference as the caller built them. FlightAirportUI is immutable, so
     * they cannot change afterwards.
     */
    @NonNull
    private final FlightAirportUI airportFrom;
    @NonNull
    private final FlightAirportUI airportTo;

    /**
     * The first four parameters are all Strings, so their order matters: name, icon, flight
     * number, then duration.
     */
    public FlightInfoUI(@NonNull String airlineCompanyName, @NonNull String airlineCompanyIcon,
                        @NonNull String flightNumber, @NonNull String flightDuration,
                        @NonNull FlightAirportUI airportFrom, @NonNull FlightAirportUI airportTo) {
        this.airlineCompanyName = airlineCompanyName;
        this.airlineCompanyIcon = airlineCompanyIcon;
        this.flightNumber = flightNumber;
        this.flightDuration = flightDuration;
        this.airportFrom = airportFrom;
        this.airportTo = airportTo;
    }

    @NonNull
    public String getAirlineCompanyName() {
        return airlineCompanyName;
    }

    @NonNull
    public String getAirlineCompanyIcon() {
        return airlineCompanyIcon;
    }

    @NonNull
    public String getFlightNumber() {
        return flightNumber;
    }

    @NonNull
    public String getFlightDuration() {
        return flightDuration;
    }

    @NonNull
    public FlightAirportUI getAirportFrom() {
        return airportFrom;
    }

    @NonNull
    public FlightAirportUI getAirportTo() {
        return airportTo;
    }
}
