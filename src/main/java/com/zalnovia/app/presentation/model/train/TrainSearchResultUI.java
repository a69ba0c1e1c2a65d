/*
 * Immutable holder of six already-formatted strings for one train result: an id, a name, a class,
 * departure, arrival and price. Each value is stored as the constructor receives it and is
 * returned unchanged by its getter. Any formatting, including that of the price, must therefore
 * happen before the object is built.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

/**
 * A row of the train results.
 */
public class TrainSearchResultUI {
    @NonNull
    private final String trainId;
    @NonNull
    private final String trainName;
    @NonNull
    private final String trainClass;
    @NonNull
    private final String departure;
    @NonNull
    private final String arrival;
    /**
     * Kept as text rather than as a number, so the amount is formatted before it gets here.
     */
    @NonNull
    private final String price;

    public TrainSearchResultUI(@NonNull String trainId, @NonNull String trainName, @NonNull String trainClass,
                               @NonNull String departure, @NonNull String arrival, @NonNull String price) {
        this.trainId = trainId;
        this.trainName = trainName;
        this.trainClass = trainClass;
        this.departure = departure;
        this.arrival = arrival;
        this.price = price;
    }

    @NonNull
    public String getTrainId() {
        return trainId;
    }

    @NonNull
    public String getTrainName() {
        return trainName;
    }

    @NonNull
    public String getTrainClass() {
        return trainClass;
    }

    @NonNull
    public String getDeparture() {
        return departure;
    }

    @NonNull
    public String getArrival() {
        return arrival;
    }

    @NonNull
    public String getPrice() {
        return price;
    }
}
