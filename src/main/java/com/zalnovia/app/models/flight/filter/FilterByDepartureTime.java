/*
 * Points the time-of-day filter at the departure time; FilterByTime does the parsing and matching.
 */
package com.zalnovia.app.models.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;

/**
 * Filters by the time of day the flight leaves.
 */
public class FilterByDepartureTime extends FilterByTime {

    @NonNull
    @Override
    protected String getTime(@NonNull FlightSchedule schedule) {
        return schedule.getDepartureTime();
    }

    @NonNull
    @Override
    public FilterByDepartureTime clone() {
        // Narrows the return type so callers such as FlightFilter.clone get this class without a
        // cast.
        return (FilterByDepartureTime) super.clone();
    }
}
