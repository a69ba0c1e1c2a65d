package com.zalnovia.app.models.flight.filter;

/**
 * The stop counts a flight can be filtered by, one bit each.
 */
public final class FilterTransitionType {
    public static final int DIRECT = 1;
    public static final int ONE_TRANSIT = 2;
    public static final int MORE_TRANSITS = 4;

    public static final int[] ALL_TYPES = {DIRECT, ONE_TRANSIT, MORE_TRANSITS};

    private FilterTransitionType() {
    }
}
