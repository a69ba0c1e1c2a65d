/*
 * Ties the shared working-copy logic to the transit field of FlightFilter. The default is a new
 * FilterByTransit, and copying from and saving to the origin go through getTransit and setTransit.
 * Singleton scope gives injection points of one component the same working copy.
 */
package com.zalnovia.app.repositories.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FilterByTransit;
import com.zalnovia.app.models.flight.filter.FlightFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilterTransitCountRepositoryImpl extends AbstractFilterPredicateRepository<FilterByTransit>
        implements FilterTransitCountRepository {

    @Inject
    public FilterTransitCountRepositoryImpl() {
    }

    @NonNull
    @Override
    protected FilterByTransit createDefault() {
        return new FilterByTransit();
    }

    @NonNull
    @Override
    protected FilterByTransit getFrom(@NonNull FlightFilter origin) {
        return origin.getTransit();
    }

    @Override
    protected void setTo(@NonNull FlightFilter origin, @NonNull FilterByTransit value) {
        origin.setTransit(value);
    }
}
