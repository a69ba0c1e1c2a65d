/*
 * Serves airport lookups from the airport repository. A list query keeps only the airports that
 * match a case-insensitive filter.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.Airport;
import com.zalnovia.app.repositories.flight.AirportsRepository;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AirportsInteractorImpl implements AirportsInteractor {

    @NonNull
    private final AirportsRepository airportsRepository;

    @Inject
    public AirportsInteractorImpl(@NonNull AirportsRepository airportsRepository) {
        this.airportsRepository = airportsRepository;
    }

    @NonNull
    @Override
    public Single<List<Airport>> getAirports(@NonNull String filter) {
        // Filtering happens after the repository's Single succeeds, so a repository error passes
        // through unchanged.
        return airportsRepository.getAirports().map(airports -> applyFilter(airports, filter));
    }

    @NonNull
    @Override
    public Maybe<Airport> getAirport(@NonNull String airportCode) {
        return airportsRepository.getAirport(airportCode);
    }

    @NonNull
    private List<Airport> applyFilter(@NonNull List<Airport> list, @NonNull String filter) {
        // Only the lowercased copy is used for matching, while setFilteredBy receives the filter
        // as the caller typed it.
        String lcFilter = filter.toLowerCase();
        List<Airport> filteredList = new ArrayList<>(list.size());
        for (Airport airport : list) {
            // An empty filter keeps every airport, so "" returns the whole list, with each entry
            // passed through setFilteredBy.
            if (lcFilter.isEmpty() || airport.containsByLowerCase(lcFilter)) {
                filteredList.add(airport.setFilteredBy(filter));
            }
        }
        return filteredList;
    }
}
