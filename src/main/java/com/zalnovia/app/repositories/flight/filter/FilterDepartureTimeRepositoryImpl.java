/*
 * Ties the shared working-copy logic to the departure time field of FlightFilter. The default is a
 * new FilterByDepartureTime, and copying in and saving out use the filter's departure time getter
 * and setter. Singleton scope gives injection points of one component the same working copy.
 */
package com.zalnovia.app.repositories.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FilterByDepartureTime;
import com.zalnovia.app.models.flight.filter.FlightFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilterDepartureTimeRepositoryImpl extends AbstractFilterPredicateRepository<FilterByDepartureTime>
        implements FilterDepartureTimeRepository {

    @Inject
    public FilterDepartureTimeRepositoryImpl() {
    }

    @NonNull
    @Override
    protected FilterByDepartureTime createDefault() {
        return new FilterByDepartureTime();
    }

    @NonNull
    @Override
    protected FilterByDepartureTime getFrom(@NonNull FlightFilter origin) {
        return origin.getDepartureTime();
    }

    @Override
    protected void setTo(@NonNull FlightFilter origin, @NonNull FilterByDepartureTime value) {
        origin.setDepartureTime(value);
    }
}
