/*
 * Combines five filters into one predicate for the search result. Each getter returns the live
 * part, so changing its bounds or masks changes this filter at once; each setter replaces a part.
 * clone builds a deep copy, so the copy can be edited without touching the filter it came from.
 */
package com.zalnovia.app.models.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;

/**
 * The filters applied to the search result: a flight passes when every one of them takes it.
 */
public class FlightFilter implements FilterPredicate<FlightSchedule> {
    @NonNull
    private FilterByPrice price = new FilterByPrice();
    @NonNull
    private FilterByDuration duration = new FilterByDuration();
    @NonNull
    private FilterByTransit transit = new FilterByTransit();
    @NonNull
    private FilterByDepartureTime departureTime = new FilterByDepartureTime();
    @NonNull
    private FilterByArrivalTime arrivalTime = new FilterByArrivalTime();

    @Override
    public boolean apply(@NonNull FlightSchedule value) {
        // The && chain stops at the first part that rejects the flight, so later parts are not run
        // for it; the order does not change the result.
        return price.apply(value) && duration.apply(value) && transit.apply(value)
                && departureTime.apply(value) && arrivalTime.apply(value);
    }

    @NonNull
    public FilterByPrice getPrice() {
        return price;
    }

    public void setPrice(@NonNull FilterByPrice price) {
        this.price = price;
    }

    @NonNull
    public FilterByDuration getDuration() {
        return duration;
    }

    public void setDuration(@NonNull FilterByDuration duration) {
        this.duration = duration;
    }

    @NonNull
    public FilterByTransit getTransit() {
        return transit;
    }

    public void setTransit(@NonNull FilterByTransit transit) {
        this.transit = transit;
    }

    @NonNull
    public FilterByDepartureTime getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(@NonNull FilterByDepartureTime departureTime) {
        this.departureTime = departureTime;
    }

    @NonNull
    public FilterByArrivalTime getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(@NonNull FilterByArrivalTime arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    @NonNull
    @Override
    public FlightFilter clone() {
        // Each part is cloned rather than shared; assigning the same objects would let edits to
        // the copy reach this filter.
        FlightFilter copy = new FlightFilter();
        copy.price = price.clone();
        copy.duration = duration.clone();
        copy.transit = transit.clone();
        copy.departureTime = departureTime.clone();
        copy.arrivalTime = arrivalTime.clone();
        return copy;
    }
}
