/*
 * Immutable snapshot of a train search form: origin, destination, departure and return dates, a
 * round trip flag and a passengers summary, all fixed in the constructor. Values are kept as
 * display strings, with no parsing or cross-checking between them.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

public class TrainSearchParamsUI {
    @NonNull
    private final String stationOrigin;
    @NonNull
    private final String stationDestination;
    @NonNull
    private final String departureDate;
    /**
     * Stored whatever roundTripEnabled is; nothing here clears or ignores it for a one-way search,
     * so readers must check the flag first.
     */
    @NonNull
    private final String returnDate;
    private final boolean roundTripEnabled;
    /**
     * A single text summary rather than separate passenger counts.
     */
    @NonNull
    private final String passengers;

    public TrainSearchParamsUI(@NonNull String stationOrigin, @NonNull String stationDestination,
                               @NonNull String departureDate, @NonNull String returnDate,
                               boolean roundTripEnabled, @NonNull String passengers) {
        this.stationOrigin = stationOrigin;
        this.stationDestination = stationDestination;
        this.departureDate = departureDate;
        this.returnDate = returnDate;
        this.roundTripEnabled = roundTripEnabled;
        this.passengers = passengers;
    }

    @NonNull
    public String getStationOrigin() {
        return stationOrigin;
    }

    @NonNull
    public String getStationDestination() {
        return stationDestination;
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
