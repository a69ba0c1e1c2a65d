/*
 * Immutable train name, route and time strings for one booked leg, set once in the constructor.
 * All three parameters are strings, so callers must keep this order, because a swap would still
 * compile.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

/**
 * A booked leg on the confirmation screen.
 */
public class ConfirmationTrainDetailsUI {
    @NonNull
    private final String trainName;
    @NonNull
    private final String route;
    @NonNull
    private final String time;

    public ConfirmationTrainDetailsUI(@NonNull String trainName, @NonNull String route, @NonNull String time) {
        this.trainName = trainName;
        this.route = route;
        this.time = time;
    }

    @NonNull
    public String getTrainName() {
        return trainName;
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
