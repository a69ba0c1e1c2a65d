/*
 * Immutable holder of three display-ready strings, route, dates and passengers, set once by the
 * constructor and returned unchanged by the getters. It does no formatting or checking, so each
 * value must already be the text to show.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

/**
 * What the search progress screen says is being searched.
 */
public class TrainSearchRequestUI {
    @NonNull
    private final String route;
    @NonNull
    private final String dates;
    @NonNull
    private final String passengers;

    public TrainSearchRequestUI(@NonNull String route, @NonNull String dates, @NonNull String passengers) {
        this.route = route;
        this.dates = dates;
        this.passengers = passengers;
    }

    @NonNull
    public String getRoute() {
        return route;
    }

    @NonNull
    public String getDates() {
        return dates;
    }

    @NonNull
    public String getPassengers() {
        return passengers;
    }
}
