/*
 * Header row of the airport list. Implementing StickyHeader marks it for the sticky-headers
 * library, which keeps such rows pinned at the top while the rows below them scroll.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

/**
 * The header row above a country's airports.
 */
public class CountryAirportUI extends AirportItemUI implements StickyHeader {
    @NonNull
    private final String countryName;

    public CountryAirportUI(@NonNull String countryName) {
        this.countryName = countryName;
    }

    @NonNull
    public String getCountryName() {
        return countryName;
    }
}
