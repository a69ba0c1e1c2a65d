/*
 * Range filter on the adult fare per adult. setAdults has to match the searched adult count before
 * use; the default of 1 compares the raw adult price. Every field is a primitive, so a clone
 * shares nothing with the original.
 */
package com.zalnovia.app.models.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;

/**
 * Keeps the flights whose fare of one adult (the adult price is the adults' total) lies in the
 * range; unset, the range takes every fare.
 */
public class FilterByPrice implements FilterPredicate<FlightSchedule> {
    private long filterPriceMin = 0;
    private long filterPriceMax = Long.MAX_VALUE;
    /**
     * Must be at least 1: apply divides by it, and zero would throw ArithmeticException.
     */
    private int adults = 1;

    @Override
    public boolean apply(@NonNull FlightSchedule value) {
        // Integer division truncates: an adult price of 3,000,001 for 2 adults compares as
        // 1,500,000, so a minimum of 1,500,000 keeps it.
        return value.getPriceAdult() / adults >= filterPriceMin
                && value.getPriceAdult() / adults <= filterPriceMax;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public long getFilterPriceMin() {
        return filterPriceMin;
    }

    public void setFilterPriceMin(long filterPriceMin) {
        this.filterPriceMin = filterPriceMin;
    }

    public long getFilterPriceMax() {
        return filterPriceMax;
    }

    public void setFilterPriceMax(long filterPriceMax) {
        this.filterPriceMax = filterPriceMax;
    }

    @NonNull
    @Override
    public FilterByPrice clone() {
        try {
            return (FilterByPrice) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilterByPrice && ((FilterByPrice) o).filterPriceMin == filterPriceMin
                && ((FilterByPrice) o).filterPriceMax == filterPriceMax;
    }

    @Override
    public int hashCode() {
        return (int) (31 * filterPriceMin + filterPriceMax);
    }
}
