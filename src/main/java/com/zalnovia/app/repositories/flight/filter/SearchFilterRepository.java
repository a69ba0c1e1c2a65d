package com.zalnovia.app.repositories.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FlightFilter;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;

/**
 * The filter applied to the search result.
 */
public interface SearchFilterRepository {
    @NonNull
    Flowable<FlightFilter> getFilter();

    /**
     * Changes a copy of the applied filter in the callback and applies it.
     */
    void updateFilter(@NonNull Callback<FlightFilter> callback);

    void clearFilters();
}
