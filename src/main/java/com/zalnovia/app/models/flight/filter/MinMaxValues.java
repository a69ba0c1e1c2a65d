/*
 * Immutable pair of long bounds, stored as given with no check that the minimum is not above the
 * maximum.
 */
package com.zalnovia.app.models.flight.filter;

/**
 * A range of values, both ends included.
 */
public class MinMaxValues {
    private final long minValue;
    private final long maxValue;

    public MinMaxValues(long minValue, long maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public long getMinValue() {
        return minValue;
    }

    public long getMaxValue() {
        return maxValue;
    }
}
