/*
 * Holds the FlightFilter applied to the search result, starting from a new FlightFilter, and emits
 * each new value. An update edits a clone inside the callback and a clear emits a new default.
 * Either way, a filter that has already been emitted is never changed afterwards.
 */
package com.zalnovia.app.repositories.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FlightFilter;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SearchFilterRepositoryImpl implements SearchFilterRepository {
    @NonNull
    private final BehaviorProcessor<FlightFilter> filter = BehaviorProcessor.createDefault(new FlightFilter());

    @Inject
    public SearchFilterRepositoryImpl() {
    }

    @NonNull
    @Override
    public Flowable<FlightFilter> getFilter() {
        // A slow subscriber gets only the newest filter rather than a backpressure error.
        return filter.onBackpressureLatest();
    }

    @Override
    public synchronized void updateFilter(@NonNull Callback<FlightFilter> callback) {
        FlightFilter changed = filter.getValue().clone();
        callback.call(changed);
        filter.onNext(changed);
    }

    @Override
    public synchronized void clearFilters() {
        filter.onNext(new FlightFilter());
    }
}
