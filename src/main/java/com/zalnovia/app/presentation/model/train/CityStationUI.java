/*
 * City header row of the station chooser; implementing StickyHeader marks it as a header item for
 * the sticky headers library, and it holds only the city name.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

public class CityStationUI implements StationItemUI, StickyHeader {
    @NonNull
    private final String cityName;

    public CityStationUI(@NonNull String cityName) {
        this.cityName = cityName;
    }

    @NonNull
    public String getCityName() {
        return cityName;
    }
}
