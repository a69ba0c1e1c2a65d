/*
 * Range filter on total travel seconds. The setters change the bounds in place, and equals and
 * hashCode both look at the two bounds. Every field is a primitive, so a clone shares nothing with
 * the original.
 */
package com.zalnovia.app.models.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;

/**
 * Keeps the flights whose whole travel time (seconds, transits included) lies in the range;
 * unset, the range takes every flight.
 */
public class FilterByDuration implements FilterPredicate<FlightSchedule> {
    /**
     * The defaults of 0 and Long.MAX_VALUE let any non-negative duration pass.
     */
    private long durationSecMin = 0;
    private long durationSecMax = Long.MAX_VALUE;

    @Override
    public boolean apply(@NonNull FlightSchedule value) {
        // Both ends are inclusive: with min 3600 and max 7200, a 7200-second flight passes and a
        // 7201-second one fails.
        return value.getDurationInSec() >= durationSecMin && value.getDurationInSec() <= durationSecMax;
    }

    public long getDurationSecMin() {
        return durationSecMin;
    }

    public void setDurationSecMin(long durationSecMin) {
        this.durationSecMin = durationSecMin;
    }

    public long getDurationSecMax() {
        return durationSecMax;
    }

    public void setDurationSecMax(long durationSecMax) {
        this.durationSecMax = durationSecMax;
    }

    @NonNull
    @Override
    public FilterByDuration clone() {
        try {
            return (FilterByDuration) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilterByDuration && ((FilterByDuration) o).durationSecMin == durationSecMin
                && ((FilterByDuration) o).durationSecMax == durationSecMax;
    }

    @Override
    public int hashCode() {
        // Mixes both bounds into one long and narrows it to int.
        return (int) (31 * durationSecMin + durationSecMax);
    }
}
