/*
 * Holds the outbound and return schedules of a search; a null list from the caller becomes an
 * empty one, so neither getter returns null.
 */
package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The flights a search found: outbound, and return ones for a round trip.
 */
public class SearchFlightResult {
    @NonNull
    private final List<FlightSchedule> flights;
    @NonNull
    private final List<FlightSchedule> returnFlights;

    public SearchFlightResult(@Nullable List<FlightSchedule> flights,
                              @Nullable List<FlightSchedule> returnFlights) {
        // A non-null list is kept as the same object, not copied, so changes the caller makes to
        // it later show here.
        this.flights = flights == null ? new ArrayList<>() : flights;
        this.returnFlights = returnFlights == null ? new ArrayList<>() : returnFlights;
    }

    @NonNull
    public List<FlightSchedule> getFlights() {
        return flights;
    }

    @NonNull
    public List<FlightSchedule> getReturnFlights() {
        return returnFlights;
    }
}
