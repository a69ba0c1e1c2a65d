/*
 * Turns a flat list of airports into display items, each country header followed directly by that
 * country's airports. A single pass fills a LinkedHashMap keyed by country. Airports of one
 * country that are not next to each other in the input still end up under a single header. For
 * every airport, findSelections marks each case-insensitive occurrence of the text the airport was
 * filtered by, once in its name and once in its city.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.Airport;
import com.zalnovia.app.presentation.model.flight.AirportItemUI;
import com.zalnovia.app.presentation.model.flight.AirportUI;
import com.zalnovia.app.presentation.model.flight.CountryAirportUI;
import com.zalnovia.app.presentation.model.flight.SearchSelection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Groups the airports by country, each group under a header, countries in the order they first
 * come; the text an airport was found by is marked in its city and name.
 */
public class AirportUIMapper {

    @Inject
    public AirportUIMapper() {
    }

    @NonNull
    public List<AirportItemUI> mapFrom(@NonNull List<Airport> airports) {
        // Keys keep insertion order, which fixes the order of the country headers in the output.
        Map<String, List<AirportItemUI>> byCountry = new LinkedHashMap<>();
        for (Airport airport : airports) {
            List<AirportItemUI> group = byCountry.get(airport.getCountry());
            if (group == null) {
                group = new ArrayList<>();
                byCountry.put(airport.getCountry(), group);
            }
            group.add(new AirportUI(airport.getCode(), airport.getName(), airport.getCity(),
                    findSelections(airport.getName(), airport.getFilteredBy()),
                    findSelections(airport.getCity(), airport.getFilteredBy())));
        }
        List<AirportItemUI> items = new ArrayList<>();
        // Each header is added just before its group, so the result runs header, airports, header,
        // airports.
        for (Map.Entry<String, List<AirportItemUI>> entry : byCountry.entrySet()) {
            items.add(new CountryAirportUI(entry.getKey()));
            items.addAll(entry.getValue());
        }
        return items;
    }

    @NonNull
    private List<SearchSelection> findSelections(@NonNull String text, @NonNull String filter) {
        List<SearchSelection> selections = new ArrayList<>();
        // This guard is required. indexOf with an empty string returns the start position itself,
        // so the loop below would never advance.
        if (filter.isEmpty()) {
            return selections;
        }
        // Both strings are lowercased so that "jak" matches "Jakarta". The offsets found are
        // positions in the lowercased text.
        String lcText = text.toLowerCase();
        String lcFilter = filter.toLowerCase();
        int from = lcText.indexOf(lcFilter);
        while (from >= 0) {
            selections.add(new SearchSelection(from, from + lcFilter.length()));
            // Searching resumes at the end of the last match, so matches never overlap. For
            // example, "aa" in "aaaa" gives [0,2) and [2,4), not [1,3).
            from = lcText.indexOf(lcFilter, from + lcFilter.length());
        }
        return selections;
    }
}
