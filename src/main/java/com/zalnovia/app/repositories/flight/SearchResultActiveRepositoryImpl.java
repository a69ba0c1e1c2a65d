/*
 * Picks which list of the current search result, outbound or return, counts as active, and keeps
 * that choice as a boolean in the shared memory repository. Reads take the latest search result
 * from the search repository and choose a list by the flag, and the filtered read narrows that
 * list with a caller predicate.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.repositories.common.MemoryRepository;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class SearchResultActiveRepositoryImpl implements SearchResultActiveRepository {
    /**
     * Object equality is identity, so only this exact reference names the entry.
     */
    private static final Object ACTIVE_RETURN_FLIGHT_KEY = new Object();

    @NonNull
    private final MemoryRepository memoryRepository;
    @NonNull
    private final SearchFlightRepository searchFlightRepository;

    @Inject
    public SearchResultActiveRepositoryImpl(@NonNull MemoryRepository memoryRepository,
                                            @NonNull SearchFlightRepository searchFlightRepository){
        this.memoryRepository = memoryRepository;
        this.searchFlightRepository = searchFlightRepository;
    }

    @NonNull
    @Override
    public Single<List<FlightSchedule>> getActiveFlights() {
        // The flag defaults to false, so the outbound flights are returned until
        // setActiveList(true) runs.
        return searchFlightRepository.getCurrentSearchResult()
                .map(searchResult -> memoryRepository.get(ACTIVE_RETURN_FLIGHT_KEY, false) ?
                        searchResult.getReturnFlights() : searchResult.getFlights());
    }

    @NonNull
    @Override
    public Single<List<FlightSchedule>> getActiveFilteredFlights(@NonNull FilterPredicate<FlightSchedule> predicate) {
        // Flattens the active list, keeps the items the predicate accepts and collects them in
        // order; if nothing matches, the result is an empty list.
        return getActiveFlights()
                .flatMapPublisher(Flowable::fromIterable)
                .filter(predicate::apply)
                .toList();
    }

    @Override
    public void setActiveList(boolean returnFlight) {
        memoryRepository.put(ACTIVE_RETURN_FLIGHT_KEY, returnFlight);
    }
}
