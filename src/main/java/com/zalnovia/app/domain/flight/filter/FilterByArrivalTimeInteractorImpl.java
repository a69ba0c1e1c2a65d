/*
 * Implements the arrival-time filter over one repository, which is passed to the base class for
 * updates and kept here for reading.
 */
package com.zalnovia.app.domain.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FilterByArrivalTime;
import com.zalnovia.app.repositories.flight.filter.FilterArrivalTimeRepository;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class FilterByArrivalTimeInteractorImpl extends AbstractFilterInteractor<FilterByArrivalTime>
        implements FilterByArrivalTimeInteractor {

    /**
     * A second reference to the same repository, needed because the base class field is private
     * and typed more generally.
     */
    @NonNull
    private final FilterArrivalTimeRepository repository;

    @Inject
    public FilterByArrivalTimeInteractorImpl(@NonNull FilterArrivalTimeRepository repository) {
        super(repository);
        this.repository = repository;
    }

    @NonNull
    @Override
    public Flowable<FilterByArrivalTime> getFilterValue() {
        return repository.getFilter();
    }
}
