/*
 * Serves the station list and single-station lookups from the stations repository, narrowing the
 * list by a text filter. getStations passes every list the repository emits through applyFilter,
 * which matches without regard to case and tags each kept station with the filter text; getStation
 * passes straight through.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.Station;
import com.zalnovia.app.repositories.train.StationsRepository;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StationsInteractorImpl implements StationsInteractor {
    @NonNull
    private final StationsRepository stationsRepository;

    @Inject
    public StationsInteractorImpl(@NonNull final StationsRepository stationsRepository) {
        this.stationsRepository = stationsRepository;
    }

    @NonNull
    @Override
    public Single<List<Station>> getStations(@NonNull String filter) {
        return stationsRepository.getStations().map(list -> applyFilter(list, filter));
    }

    @NonNull
    @Override
    public Maybe<Station> getStation(@NonNull final String stationId) {
        return stationsRepository.getStation(stationId);
    }

    @NonNull
    private List<Station> applyFilter(@NonNull List<Station> list, @NonNull String filter) {
        // The filter is lowercased once and compared with containsByLowerCase, so matching ignores
        // case. The original text, not the lowercased one, is handed to setFilteredBy.
        String lowerFilter = filter.toLowerCase();
        // Sized to the full list, the most the filter can keep.
        List<Station> filteredList = new ArrayList<>(list.size());
        for (Station station : list) {
            // An empty filter keeps every station. Kept entries are whatever setFilteredBy
            // returns, in the repository's order.
            if (lowerFilter.isEmpty() || station.containsByLowerCase(lowerFilter)) {
                filteredList.add(station.setFilteredBy(filter));
            }
        }
        return filteredList;
    }
}
