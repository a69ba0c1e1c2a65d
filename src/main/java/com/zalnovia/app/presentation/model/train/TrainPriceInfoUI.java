/*
 * Mutable container for the order price: a total string plus adult, child and infant rows. Each
 * row starts as a fresh TrainPriceDetailsUI with empty strings and hasPrice false, so the getters
 * return an object even when no setter was called. Setters replace whole row objects and return
 * this for chaining.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

/**
 * The order's price: a row for each passenger type and the total.
 */
public class TrainPriceInfoUI {
    @NonNull
    private String totalPrice = "";
    /**
     * Each instance gets its own row objects. The getters return these live objects, so calling a
     * row's setters changes this price info directly.
     */
    @NonNull
    private TrainPriceDetailsUI adult = new TrainPriceDetailsUI();
    @NonNull
    private TrainPriceDetailsUI child = new TrainPriceDetailsUI();
    @NonNull
    private TrainPriceDetailsUI infant = new TrainPriceDetailsUI();

    @NonNull
    public String getTotalPrice() {
        return totalPrice;
    }

    @NonNull
    public TrainPriceInfoUI setTotalPrice(@NonNull String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    @NonNull
    public TrainPriceDetailsUI getAdult() {
        return adult;
    }

    /**
     * Stores the given row itself, so the caller and this object then share one mutable row.
     */
    @NonNull
    public TrainPriceInfoUI setAdult(@NonNull TrainPriceDetailsUI adult) {
        this.adult = adult;
        return this;
    }

    @NonNull
    public TrainPriceDetailsUI getChild() {
        return child;
    }

    @NonNull
    public TrainPriceInfoUI setChild(@NonNull TrainPriceDetailsUI child) {
        this.child = child;
        return this;
    }

    @NonNull
    public TrainPriceDetailsUI getInfant() {
        return infant;
    }

    @NonNull
    public TrainPriceInfoUI setInfant(@NonNull TrainPriceDetailsUI infant) {
        this.infant = infant;
        return this;
    }
}
