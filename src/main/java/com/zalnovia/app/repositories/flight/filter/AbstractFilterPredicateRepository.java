/*
 * Keeps one flight filter predicate as a working copy that can be observed, and starts it from the
 * subclass default. Every mutator is synchronized and emits a fresh clone, so a value that has
 * been emitted is never changed later. The stored origin also never shares an object with the
 * working copy. Subclasses supply only the default and how to read and write their own field of a
 * FlightFilter.
 */
package com.zalnovia.app.repositories.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.filter.FlightFilter;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

/**
 * Keeps the working copy in memory. Each change emits a new copy, so subscribers can compare
 * values.
 */
public abstract class AbstractFilterPredicateRepository<T extends FilterPredicate<FlightSchedule>>
        implements FilterPredicateRepository<T> {

    @NonNull
    private final BehaviorProcessor<T> filter = BehaviorProcessor.create();

    protected AbstractFilterPredicateRepository() {
        // createDefault runs during the superclass constructor, before any subclass field
        // initializer has run.
        filter.onNext(createDefault());
    }

    @NonNull
    protected abstract T createDefault();

    @NonNull
    protected abstract T getFrom(@NonNull FlightFilter origin);

    protected abstract void setTo(@NonNull FlightFilter origin, @NonNull T value);

    @NonNull
    @Override
    public Flowable<T> getFilter() {
        // A slow subscriber skips to the newest filter instead of failing with a
        // missing-backpressure error.
        return filter.onBackpressureLatest();
    }

    @Override
    public synchronized void updateFilter(@NonNull Callback<T> callback) {
        // The callback edits a clone, so the value emitted last stays untouched for comparison.
        T changed = copy(filter.getValue());
        callback.call(changed);
        filter.onNext(changed);
    }

    @Override
    public synchronized void clear() {
        filter.onNext(createDefault());
    }

    @Override
    public synchronized void copyFromOrigin(@NonNull FlightFilter origin) {
        filter.onNext(copy(getFrom(origin)));
    }

    @Override
    public synchronized void saveToOrigin(@NonNull FlightFilter origin) {
        setTo(origin, copy(filter.getValue()));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private T copy(@NonNull T value) {
        return (T) value.clone();
    }
}
