/*
 * Ties the shared working-copy logic to the arrival time field of FlightFilter. The default is a
 * new FilterByArrivalTime, and loading and saving go through the filter's arrival time getter and
 * setter. As a singleton, it gives injection points of one component the same working copy.
 */
package com.zalnovia.app.repositories.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FilterByArrivalTime;
import com.zalnovia.app.models.flight.filter.FlightFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilterArrivalTimeRepositoryImpl extends AbstractFilterPredicateRepository<FilterByArrivalTime>
        implements FilterArrivalTimeRepository {

    @Inject
    public FilterArrivalTimeRepositoryImpl() {
    }

    @NonNull
    @Override
    protected FilterByArrivalTime createDefault() {
        return new FilterByArrivalTime();
    }

    @NonNull
    @Override
    protected FilterByArrivalTime getFrom(@NonNull FlightFilter origin) {
        return origin.getArrivalTime();
    }

    @Override
    protected void setTo(@NonNull FlightFilter origin, @NonNull FilterByArrivalTime value) {
        origin.setArrivalTime(value);
    }
}
