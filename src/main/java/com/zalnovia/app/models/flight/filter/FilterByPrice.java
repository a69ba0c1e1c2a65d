package com.zalnovia.app.models.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;

/**
 * Keeps the flights whose adult fare lies in the range; unset, the range takes every fare.
 */
public class FilterByPrice implements FilterPredicate<FlightSchedule> {
    private long filterPriceMin = 0;
    private long filterPriceMax = Long.MAX_VALUE;

    @Override
    public boolean apply(@NonNull FlightSchedule value) {
        return value.getPriceAdult() >= filterPriceMin && value.getPriceAdult() <= filterPriceMax;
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
