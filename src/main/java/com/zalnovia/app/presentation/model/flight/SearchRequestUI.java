/*
 * What the running search asks for, as two final display strings: the route and the date.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * What the running search asks for, as shown.
 */
public class SearchRequestUI {
    @NonNull
    private final String route;
    @NonNull
    private final String date;

    public SearchRequestUI(@NonNull String route, @NonNull String date) {
        this.route = route;
        this.date = date;
    }

    @NonNull
    public String getRoute() {
        return route;
    }

    @NonNull
    public String getDate() {
        return date;
    }
}
