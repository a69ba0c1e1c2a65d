/*
 * The flight search form as final display strings plus a round-trip flag, set once by the
 * constructor. Showing changed values means building a new instance.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * The flight search form as shown.
 */
public class SearchParamsUI {
    @NonNull
    private final String airportOrigin;
    @NonNull
    private final String airportDestination;
    @NonNull
    private final String departureDate;
    /**
     * Required non-null even when roundTripEnabled is false, for example as an empty string.
     */
    @NonNull
    private final String returnDate;
    private final boolean roundTripEnabled;
    /**
     * The passenger counts as one display string, not the separate numbers that PassengersUI
     * holds.
     */
    @NonNull
    private final String passengers;

    /**
     * Five Strings around one boolean, so swapping origin and destination, or the two dates, still
     * compiles.
     */
    public SearchParamsUI(@NonNull String airportOrigin, @NonNull String airportDestination,
                          @NonNull String departureDate, @NonNull String returnDate,
                          boolean roundTripEnabled, @NonNull String passengers) {
        this.airportOrigin = airportOrigin;
        this.airportDestination = airportDestination;
        this.departureDate = departureDate;
        this.returnDate = returnDate;
        this.roundTripEnabled = roundTripEnabled;
        this.passengers = passengers;
    }

    @NonNull
    public String getAirportOrigin() {
        return airportOrigin;
    }

    @NonNull
    public String getAirportDestination() {
        return airportDestination;
    }

    @NonNull
    public String getDepartureDate() {
        return departureDate;
    }

    @NonNull
    public String getReturnDate() {
        return returnDate;
    }

    public boolean isRoundTripEnabled() {
        return roundTripEnabled;
    }

    @NonNull
    public String getPassengers() {
        return passengers;
    }
}
