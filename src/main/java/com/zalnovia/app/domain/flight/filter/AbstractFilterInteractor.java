/*
 * Holds the repository each filter interactor works on and forwards updates to it, while
 * subclasses supply the typed stream of the filter's value.
 */
package com.zalnovia.app.domain.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.repositories.flight.filter.FilterPredicateRepository;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;

/**
 * One filter of the filter screen: its working value and the way to change it.
 */
public abstract class AbstractFilterInteractor<T extends FilterPredicate<FlightSchedule>> {

    @NonNull
    private final FilterPredicateRepository<T> repository;

    protected AbstractFilterInteractor(@NonNull FilterPredicateRepository<T> repository) {
        this.repository = repository;
    }

    @NonNull
    public abstract Flowable<T> getFilterValue();

    /**
     * Subclasses inherit this public method, and it fulfils updateFilter in their own interfaces
     * without being redeclared.
     */
    public void updateFilter(@NonNull Callback<T> callback) {
        repository.updateFilter(callback);
    }
}
