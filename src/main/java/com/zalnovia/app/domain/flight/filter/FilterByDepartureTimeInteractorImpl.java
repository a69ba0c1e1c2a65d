/*
 * Implements the departure-time filter over one repository, which is passed to the base class for
 * updates and kept here for reading.
 */
package com.zalnovia.app.domain.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FilterByDepartureTime;
import com.zalnovia.app.repositories.flight.filter.FilterDepartureTimeRepository;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class FilterByDepartureTimeInteractorImpl extends AbstractFilterInteractor<FilterByDepartureTime>
        implements FilterByDepartureTimeInteractor {

    /**
     * A second reference to the same repository, needed because the base class field is private
     * and typed more generally.
     */
    @NonNull
    private final FilterDepartureTimeRepository repository;

    @Inject
    public FilterByDepartureTimeInteractorImpl(@NonNull FilterDepartureTimeRepository repository) {
        super(repository);
        this.repository = repository;
    }

    @NonNull
    @Override
    public Flowable<FilterByDepartureTime> getFilterValue() {
        return repository.getFilter();
    }
}
