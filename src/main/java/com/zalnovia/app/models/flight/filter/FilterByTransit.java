/*
 * Filter on the number of stops. FilterByMask gets the three FilterTransitionType bits from
 * getFilterTypes and asks applyValue about a single chosen bit. Legs are counted as the number of
 * flights in the schedule.
 */
package com.zalnovia.app.models.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;

/**
 * Keeps the flights whose number of legs matches one of the chosen stop counts.
 */
public class FilterByTransit extends FilterByMask<FlightSchedule> {

    @Override
    protected int[] getFilterTypes() {
        return FilterTransitionType.ALL_TYPES;
    }

    @Override
    protected boolean applyValue(@NonNull FlightSchedule value, int filterType) {
        // One leg means a direct flight, two legs one transit.
        int legs = value.getFlights().size();
        switch (filterType) {
            case FilterTransitionType.DIRECT:
                return legs == 1;
            case FilterTransitionType.ONE_TRANSIT:
                return legs == 2;
            default:
                // Any other bit, MORE_TRANSITS among the known ones, takes every count besides 1
                // and 2: three legs match, and so would an empty list.
                return legs != 1 && legs != 2;
        }
    }

    public void addTransitMask(int mask) {
        setFilter(mask);
    }

    public void removeTransitMask(int mask) {
        removeFilter(mask);
    }

    @NonNull
    @Override
    public FilterByTransit clone() {
        return (FilterByTransit) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilterByTransit && ((FilterByTransit) o).getFilterMask() == getFilterMask();
    }

    @Override
    public int hashCode() {
        return getFilterMask();
    }
}
