/*
 * One row of the flight results as final display strings and one flag, set once by the
 * constructor. scheduleId keeps the row's schedule id next to the text the row shows.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * A row of the flight results.
 */
public class SearchResultUI {
    @NonNull
    private final String scheduleId;
    /**
     * All airline names as a single string, not a list.
     */
    @NonNull
    private final String airCompaniesNames;
    @NonNull
    private final String airCompanyIcon;
    /**
     * A stored flag, separate from airCompanyIcon, and not derived from airCompaniesNames. The
     * caller decides whether the row shows the multiple-airlines icon.
     */
    private final boolean showMultipleAirlinesIcon;
    @NonNull
    private final String flightTimes;
    @NonNull
    private final String duration;
    /**
     * Transit is text here, unlike the boolean with a duration in FlightAirportUI, so the caller
     * formats it.
     */
    @NonNull
    private final String transit;
    @NonNull
    private final String pricePerPax;

    /**
     * Seven of the eight parameters are Strings, and showMultipleAirlinesIcon is the fourth. Any
     * two of the Strings can be swapped without a compile error.
     */
    public SearchResultUI(@NonNull String scheduleId, @NonNull String airCompaniesNames,
                          @NonNull String airCompanyIcon, boolean showMultipleAirlinesIcon,
                          @NonNull String flightTimes, @NonNull String duration,
                          @NonNull String transit, @NonNull String pricePerPax) {
        this.scheduleId = scheduleId;
        this.airCompaniesNames = airCompaniesNames;
        this.airCompanyIcon = airCompanyIcon;
        this.showMultipleAirlinesIcon = showMultipleAirlinesIcon;
        this.flightTimes = flightTimes;
        this.duration = duration;
        this.transit = transit;
        this.pricePerPax = pricePerPax;
    }

    @NonNull
    public String getScheduleId() {
        return scheduleId;
    }

    @NonNull
    public String getAirCompaniesNames() {
        return airCompaniesNames;
    }

    @NonNull
    public String getAirCompanyIcon() {
        return airCompanyIcon;
    }

    public boolean isShowMultipleAirlinesIcon() {
        return showMultipleAirlinesIcon;
    }

    @NonNull
    public String getFlightTimes() {
        return flightTimes;
    }

    @NonNull
    public String getDuration() {
        return duration;
    }

    @NonNull
    public String getTransit() {
        return transit;
    }

    @NonNull
    public String getPricePerPax() {
        return pricePerPax;
    }
}
