/*
 * Backs the duration filter: filter edits go through the base class, which gets the same
 * repository, and getMinMaxValues gives the shortest and longest duration, in seconds, over the
 * active result list to serve as the filter's range.
 */
package com.zalnovia.app.domain.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.filter.FilterByDuration;
import com.zalnovia.app.models.flight.filter.MinMaxValues;
import com.zalnovia.app.repositories.flight.SearchResultActiveRepository;
import com.zalnovia.app.repositories.flight.filter.FilterDurationRepository;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class FilterByDurationInteractor extends AbstractFilterInteractor<FilterByDuration> {

    @NonNull
    private final FilterDurationRepository repository;
    @NonNull
    private final SearchResultActiveRepository activeRepository;

    @Inject
    public FilterByDurationInteractor(@NonNull FilterDurationRepository repository,
                                      @NonNull SearchResultActiveRepository activeRepository) {
        super(repository);
        this.repository = repository;
        this.activeRepository = activeRepository;
    }

    @NonNull
    @Override
    public Flowable<FilterByDuration> getFilterValue() {
        return repository.getFilter();
    }

    @NonNull
    public Single<MinMaxValues> getMinMaxValues() {
        // Maps the active list to its range; the duration filter repository itself is not read
        // here.
        return activeRepository.getActiveFlights()
                .map(this::getMinMaxValues);
    }

    @NonNull
    private MinMaxValues getMinMaxValues(@NonNull List<FlightSchedule> list) {
        // An empty result list yields the range 0 to 0.
        if (list.isEmpty()) {
            return new MinMaxValues(0, 0);
        } else {
            // Both bounds start from the first element rather than a sentinel, and the loop
            // revisits it harmlessly; durations 7200, 3600 and 10800 give 3600 to 10800.
            long min = list.get(0).getDurationInSec();
            long max = list.get(0).getDurationInSec();
            for (FlightSchedule flightSchedule : list) {
                min = Math.min(min, flightSchedule.getDurationInSec());
                max = Math.max(max, flightSchedule.getDurationInSec());
            }
            return new MinMaxValues(min, max);
        }
    }

}
