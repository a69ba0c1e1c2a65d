/*
 * Two final display strings for a booked flight, the route and its time. They are set once by the
 * constructor and only read back.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * A booked flight on the confirmation: the route and when.
 */
public class ConfirmationFlightDetailsUI {
    @NonNull
    private final String route;
    @NonNull
    private final String time;

    /**
     * Both arguments are Strings, so passing them in swapped order still compiles.
     */
    public ConfirmationFlightDetailsUI(@NonNull String route, @NonNull String time) {
        this.route = route;
        this.time = time;
    }

    @NonNull
    public String getRoute() {
        return route;
    }

    @NonNull
    public String getTime() {
        return time;
    }
}
