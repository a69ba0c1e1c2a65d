/*
 * Keeps one draft predicate repository per filter kind alongside the saved FlightFilter:
 * initializeFilters copies the saved filter into every draft, makeResetFilters clears the drafts,
 * and saveFilters writes them all back in a single updateFilter call. getResultCount previews how
 * many active flights would pass all drafts together, by gathering the ids each draft lets through
 * and counting those common to all.
 */
package com.zalnovia.app.domain.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.filter.FlightFilter;
import com.zalnovia.app.repositories.flight.SearchResultActiveRepository;
import com.zalnovia.app.repositories.flight.filter.FilterPredicateRepository;
import com.zalnovia.app.repositories.flight.filter.SearchFilterRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FiltersInteractorImpl implements FiltersInteractor {

    @NonNull
    private final SearchFilterRepository filterRepository;
    @NonNull
    private final SearchResultActiveRepository flightRepository;
    @NonNull
    private final List<FilterPredicateRepository<? extends FilterPredicate<FlightSchedule>>> filterRepositories;

    @Inject
    public FiltersInteractorImpl(@NonNull SearchFilterRepository filterRepository,
                                 @NonNull SearchResultActiveRepository flightRepository,
                                 @NonNull List<FilterPredicateRepository<? extends FilterPredicate<FlightSchedule>>> filterRepositories) {
        this.filterRepository = filterRepository;
        this.flightRepository = flightRepository;
        this.filterRepositories = filterRepositories;
    }

    @Override
    public void initializeFilters() {
        // Blocks until the saved filter emits, then hands that one object to each draft
        // repository.
        FlightFilter filter = filterRepository.getFilter().blockingFirst();
        for (FilterPredicateRepository repository : filterRepositories) {
            repository.copyFromOrigin(filter);
        }
    }

    @Override
    public void makeResetFilters() {
        for (FilterPredicateRepository repository : filterRepositories) {
            repository.clear();
        }
    }

    @Override
    public void saveFilters() {
        // All drafts write into the same filter instance inside one update.
        filterRepository.updateFilter(filter -> {
            for (FilterPredicateRepository repository : filterRepositories) {
                repository.saveToOrigin(filter);
            }
        });
    }

    @NonNull
    @Override
    public Flowable<Integer> getResultCount() {
        List<Flowable<List<String>>> list = new ArrayList<>(filterRepositories.size());
        for (FilterPredicateRepository<? extends FilterPredicate<FlightSchedule>> filterRepository : filterRepositories) {
            list.add(getFilteredFlights(filterRepository.getFilter()));
        }
        // combineLatest waits until every draft has produced an id list, then recounts whenever
        // any draft's list changes.
        return Flowable.combineLatest(list, this::getCountOfFlights);
    }

    @NonNull
    private Flowable<List<String>> getFilteredFlights(@NonNull Flowable<? extends FilterPredicate<FlightSchedule>> flowableFilter) {
        // flatMap rather than switchMap: each filter value's lookup emits when it finishes, so ids
        // for an older value can arrive after those for a newer one.
        return flowableFilter.flatMap(filter -> flightRepository.getActiveFilteredFlights(filter).toFlowable()
                .map(list -> {
                    List<String> ids = new ArrayList<>(list.size());
                    for (FlightSchedule schedule : list) {
                        ids.add(schedule.getId());
                    }
                    return ids;
                }));
    }

    /**
     * Counts ids of the first list found in every other list; for [a, b, c], [b, c] and [c, d]
     * only c passes, giving 1.
     */
    private int getCountOfFlights(@NonNull Object[] list) {
        if (list.length == 0) {
            return 0;
        }
        // Elements arrive as Object because combineLatest passes an array, so each is cast back to
        // the List of ids built in getFilteredFlights.
        List<String> mainList = (List<String>) list[0];
        if (list.length == 1) {
            return mainList.size();
        }
        int count = 0;
        for (String currentFlightId : mainList) {
            boolean isEvery = true;
            for (int i = 1; i < list.length; ++i) {
                //noinspection SuspiciousMethodCalls
                if (!((List<String>) list[i]).contains(currentFlightId)) {
                    isEvery = false;
                    break;
                }
            }
            if (isEvery) {
                ++count;
            }
        }
        return count;
    }

}
