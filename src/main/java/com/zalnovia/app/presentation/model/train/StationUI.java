/*
 * Station row of the station chooser holding the station code, name and city, plus separate lists
 * of search selections for the station name and for the city. All five values are fixed in the
 * constructor, so a new search result means building a new row.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

import java.util.List;

public class StationUI implements StationItemUI {
    @NonNull
    private final String stationCode;
    @NonNull
    private final String stationName;
    @NonNull
    private final String city;
    /**
     * Both lists are stored as passed, not copied, so later changes to a caller's list show in
     * this row.
     */
    @NonNull
    private final List<TrainSearchSelection> stationSearchSelections;
    /**
     * Kept apart from the station name selections because they refer to positions in the city text
     * rather than in the station name.
     */
    @NonNull
    private final List<TrainSearchSelection> citySearchSelections;

    public StationUI(@NonNull String stationCode, @NonNull String stationName, @NonNull String city,
                     @NonNull List<TrainSearchSelection> stationSearchSelections,
                     @NonNull List<TrainSearchSelection> citySearchSelections) {
        this.stationCode = stationCode;
        this.stationName = stationName;
        this.city = city;
        this.stationSearchSelections = stationSearchSelections;
        this.citySearchSelections = citySearchSelections;
    }

    @NonNull
    public String getStationCode() {
        return stationCode;
    }

    @NonNull
    public String getStationName() {
        return stationName;
    }

    @NonNull
    public String getCity() {
        return city;
    }

    @NonNull
    public List<TrainSearchSelection> getStationSearchSelections() {
        return stationSearchSelections;
    }

    @NonNull
    public List<TrainSearchSelection> getCitySearchSelections() {
        return citySearchSelections;
    }
}
