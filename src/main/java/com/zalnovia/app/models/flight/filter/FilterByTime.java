/*
 * Base of the time-of-day filters. Subclasses choose which time string to read. FilterByMask gets
 * the four quarter bits from getFilterTypes and checks one bit at a time through applyValue.
 */
package com.zalnovia.app.models.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;

/**
 * Keeps the flights whose time ("HH:mm") falls in one of the chosen quarters of the day: 1 for
 * 00-06, 2 for 06-12, 4 for 12-18, 8 for 18-24.
 */
public abstract class FilterByTime extends FilterByMask<FlightSchedule> {
    private static final int[] TIME_TYPES = {1, 2, 4, 8};

    @NonNull
    protected abstract String getTime(@NonNull FlightSchedule schedule);

    @Override
    protected int[] getFilterTypes() {
        return TIME_TYPES;
    }

    @Override
    protected boolean applyValue(@NonNull FlightSchedule value, int filterType) {
        int hour;
        try {
            // Only the part before the first colon is read, so "13:45" gives hour 13; a
            // non-numeric hour makes the flight match no quarter.
            hour = Integer.parseInt(getTime(value).split(":")[0].trim());
        } catch (NumberFormatException e) {
            return false;
        }
        // hour / 6 picks the quarter: 13 / 6 = 2 and 1 << 2 = 4, the 12-18 bit.
        return (1 << (hour / 6)) == filterType;
    }

    public void addTimeMask(int mask) {
        setFilter(mask);
    }

    public void removeTimeMask(int mask) {
        removeFilter(mask);
    }

    @Override
    public boolean equals(Object o) {
        // Comparing classes keeps an arrival filter from equalling a departure filter with the
        // same mask.
        return o != null && o.getClass() == getClass() && ((FilterByTime) o).getFilterMask() == getFilterMask();
    }

    @Override
    public int hashCode() {
        return getFilterMask();
    }
}
