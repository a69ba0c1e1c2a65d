/*
 * Works out which transit-count options of the transit filter have matching flights in the active
 * result list, returned as a bit mask; filter edits go through the base class with the same
 * repository.
 */
package com.zalnovia.app.domain.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.filter.FilterByTransit;
import com.zalnovia.app.models.flight.filter.FilterTransitionType;
import com.zalnovia.app.repositories.flight.SearchResultActiveRepository;
import com.zalnovia.app.repositories.flight.filter.FilterTransitCountRepository;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class FilterByTransitCountInteractor extends AbstractFilterInteractor<FilterByTransit> {

    @NonNull
    private final FilterTransitCountRepository repository;
    @NonNull
    private final SearchResultActiveRepository activeRepository;

    @Inject
    public FilterByTransitCountInteractor(@NonNull FilterTransitCountRepository repository,
                                          @NonNull SearchResultActiveRepository activeRepository) {
        super(repository);
        this.repository = repository;
        this.activeRepository = activeRepository;
    }

    @NonNull
    @Override
    public Flowable<FilterByTransit> getFilterValue() {
        return repository.getFilter();
    }

    @NonNull
    public Single<Integer> getEnableMask() {
        return activeRepository.getActiveFlights()
                .map(this::getEnableMask);
    }

    private int getEnableMask(@NonNull List<FlightSchedule> list) {
        int transitionsTypeInt = 0;
        int allTransitionsTypeInt = 0;

        // create mask for all types
        for (int transitionsType : FilterTransitionType.ALL_TYPES) {
            allTransitionsTypeInt |= transitionsType;
        }

        // bits: 1 = direct, 2 = one transit, 4 = more transits;
        // stop early once every type has been found
        for (FlightSchedule flightSchedule : list) {
            // Classified by segment count: one segment sets 1, two set 2, and any other count,
            // including zero, sets 4; sizes 1, 3 and 1 give mask 5.
            if (flightSchedule.getFlights().size() == 1) {
                transitionsTypeInt |= 1;
            } else if (flightSchedule.getFlights().size() == 2) {
                transitionsTypeInt |= 2;
            } else {
                transitionsTypeInt |= 4;
            }

            // Returns as soon as the found bits equal the full mask, skipping the rest of the
            // list.
            if (transitionsTypeInt == allTransitionsTypeInt) {
                return transitionsTypeInt;
            }
        }

        // An empty list gives 0.
        return transitionsTypeInt;
    }

}
