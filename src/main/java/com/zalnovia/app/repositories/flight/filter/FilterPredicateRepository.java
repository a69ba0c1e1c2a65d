package com.zalnovia.app.repositories.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.filter.FlightFilter;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;

/**
 * The working copy of one filter while the filter screen is open: taken from the applied
 * filter, changed, and written back on submit.
 */
public interface FilterPredicateRepository<T extends FilterPredicate<FlightSchedule>> {
    @NonNull
    Flowable<T> getFilter();

    void updateFilter(@NonNull Callback<T> callback);

    /**
     * Back to the filter that takes every flight.
     */
    void clear();

    void copyFromOrigin(@NonNull FlightFilter origin);

    void saveToOrigin(@NonNull FlightFilter origin);
}
