/*
 * Ties the shared working-copy logic to the duration field of FlightFilter. The default is a new
 * FilterByDuration, and copying from and saving to the origin go through getDuration and
 * setDuration. Singleton scope gives injection points of one component the same working copy.
 */
package com.zalnovia.app.repositories.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FilterByDuration;
import com.zalnovia.app.models.flight.filter.FlightFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilterDurationRepositoryImpl extends AbstractFilterPredicateRepository<FilterByDuration>
        implements FilterDurationRepository {

    @Inject
    public FilterDurationRepositoryImpl() {
    }

    @NonNull
    @Override
    protected FilterByDuration createDefault() {
        return new FilterByDuration();
    }

    @NonNull
    @Override
    protected FilterByDuration getFrom(@NonNull FlightFilter origin) {
        return origin.getDuration();
    }

    @Override
    protected void setTo(@NonNull FlightFilter origin, @NonNull FilterByDuration value) {
        origin.setDuration(value);
    }
}
