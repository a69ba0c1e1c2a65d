/*
 * An airport row that shares the AirportItemUI base with the country header rows, so both kinds
 * can sit in one list. It holds the code, name and city as display text, plus two lists of
 * SearchSelection: one for the name and one for the city. Every field is final and set once by the
 * constructor.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * An airport row, with the parts of its city and name the search matched.
 */
public class AirportUI extends AirportItemUI {
    @NonNull
    private final String airportCode;
    @NonNull
    private final String airportName;
    @NonNull
    private final String city;
    /**
     * Applies to airportName, while citySearchSelections applies to city. Both lists are stored by
     * reference, not copied, so a later change the caller makes to them shows here too.
     */
    @NonNull
    private final List<SearchSelection> airportSearchSelections;
    @NonNull
    private final List<SearchSelection> citySearchSelections;

    /**
     * The NonNull annotations are only checked by tooling. Nothing checks these arguments at run
     * time.
     */
    public AirportUI(@NonNull String airportCode, @NonNull String airportName, @NonNull String city,
                     @NonNull List<SearchSelection> airportSearchSelections,
                     @NonNull List<SearchSelection> citySearchSelections) {
        this.airportCode = airportCode;
        this.airportName = airportName;
        this.city = city;
        this.airportSearchSelections = airportSearchSelections;
        this.citySearchSelections = citySearchSelections;
    }

    @NonNull
    public String getAirportCode() {
        return airportCode;
    }

    @NonNull
    public String getAirportName() {
        return airportName;
    }

    @NonNull
    public String getCity() {
        return city;
    }

    @NonNull
    public List<SearchSelection> getAirportSearchSelections() {
        return airportSearchSelections;
    }

    @NonNull
    public List<SearchSelection> getCitySearchSelections() {
        return citySearchSelections;
    }
}
