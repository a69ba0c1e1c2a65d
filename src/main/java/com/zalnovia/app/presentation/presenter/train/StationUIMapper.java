/*
 * Turns a flat list of stations into display rows, with each city header followed by that city's
 * stations and cities kept in the order they are first seen. For each station it also records
 * where the station's search text occurs in its name and in its city name. Matching ignores case
 * and finds non-overlapping occurrences from left to right. mapFrom builds the rows, and
 * findSelections finds the match ranges for one string.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.Station;
import com.zalnovia.app.presentation.model.train.CityStationUI;
import com.zalnovia.app.presentation.model.train.StationItemUI;
import com.zalnovia.app.presentation.model.train.StationUI;
import com.zalnovia.app.presentation.model.train.TrainSearchSelection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Groups stations under a header per city (cities in the order they first appear) and marks where
 * the search text occurs in each station and city name.
 */
public class StationUIMapper {

    @Inject
    public StationUIMapper() {
    }

    @NonNull
    public List<StationItemUI> mapFrom(@NonNull List<Station> stations) {
        // A LinkedHashMap keeps cities in first-seen order. Stations of one city that are far
        // apart in the input still end up together under a single header.
        Map<String, List<StationItemUI>> byCity = new LinkedHashMap<>();
        for (Station station : stations) {
            List<StationItemUI> city = byCity.get(station.getCity());
            if (city == null) {
                city = new ArrayList<>();
                byCity.put(station.getCity(), city);
            }
            String filter = station.getFilteredBy().toLowerCase();
            city.add(new StationUI(station.getCode(), station.getName(), station.getCity(),
                    findSelections(station.getName(), filter), findSelections(station.getCity(), filter)));
        }
        List<StationItemUI> items = new ArrayList<>();
        for (Map.Entry<String, List<StationItemUI>> city : byCity.entrySet()) {
            items.add(new CityStationUI(city.getKey()));
            items.addAll(city.getValue());
        }
        return items;
    }

    @NonNull
    private List<TrainSearchSelection> findSelections(@NonNull String text, @NonNull String lowerFilter) {
        List<TrainSearchSelection> selections = new ArrayList<>();
        // Without this guard, an empty filter matches at index 0 and the next search starts at 0
        // again, so the loop would never end.
        if (lowerFilter.isEmpty()) {
            return selections;
        }
        String lowerText = text.toLowerCase();
        int from = lowerText.indexOf(lowerFilter);
        while (from >= 0) {
            selections.add(new TrainSearchSelection(from, from + lowerFilter.length()));
            // The search resumes at the end of the previous match, so matches do not overlap:
            // filter "aa" in "Aaaa" gives (0,2) and (2,4).
            from = lowerText.indexOf(lowerFilter, from + lowerFilter.length());
        }
        return selections;
    }
}
