/*
 * Points the time-of-day filter at the landing time; FilterByTime does the parsing and matching.
 */
package com.zalnovia.app.models.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;

/**
 * Filters by the time of day the flight lands.
 */
public class FilterByArrivalTime extends FilterByTime {

    @NonNull
    @Override
    protected String getTime(@NonNull FlightSchedule schedule) {
        return schedule.getArrivalTime();
    }

    @NonNull
    @Override
    public FilterByArrivalTime clone() {
        // Narrows the return type so callers such as FlightFilter.clone get this class without a
        // cast.
        return (FilterByArrivalTime) super.clone();
    }
}
