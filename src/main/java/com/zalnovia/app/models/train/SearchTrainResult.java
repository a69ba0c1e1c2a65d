/*
 * Wraps the outbound and return train lists of one search. A null list given to the constructor
 * becomes an empty list, so both getters return a list that can be iterated.
 */
package com.zalnovia.app.models.train;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The trains a search found: outbound, and return for a round trip.
 */
public class SearchTrainResult {

    /**
     * One shared instance whose two lists are created once. Every caller that uses EMPTY gets the
     * same list objects.
     */
    public static final SearchTrainResult EMPTY = new SearchTrainResult(null, null);

    @NonNull
    private final List<TrainSchedule> trains;
    @NonNull
    private final List<TrainSchedule> returnTrains;

    /**
     * A non-null list is kept as passed, not copied, so the caller and this result share it. Only
     * a null list is replaced with a new ArrayList.
     */
    public SearchTrainResult(@Nullable List<TrainSchedule> trains, @Nullable List<TrainSchedule> returnTrains) {
        this.trains = trains == null ? new ArrayList<>() : trains;
        this.returnTrains = returnTrains == null ? new ArrayList<>() : returnTrains;
    }

    @NonNull
    public List<TrainSchedule> getTrains() {
        return trains;
    }

    @NonNull
    public List<TrainSchedule> getReturnTrains() {
        return returnTrains;
    }
}
