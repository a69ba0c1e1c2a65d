/*
 * A mutable order price breakdown: a total string and a PriceDetailsUI line for each of adult,
 * child and infant, set through setters that return this. The total is stored text and is not
 * computed from the lines, so the caller keeps the two consistent.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * The price breakdown of an order: the total and a line for each passenger type.
 */
public class PriceInfoUI {
    /**
     * Starts as "", so an unset total reads as empty, not null.
     */
    @NonNull
    private String totalPrice = "";
    /**
     * Each instance gets its own three empty lines, so the getters return a line with hasPrice
     * false rather than null before any setter runs.
     */
    @NonNull
    private PriceDetailsUI adult = new PriceDetailsUI();
    @NonNull
    private PriceDetailsUI child = new PriceDetailsUI();
    @NonNull
    private PriceDetailsUI infant = new PriceDetailsUI();

    @NonNull
    public String getTotalPrice() {
        return totalPrice;
    }

    @NonNull
    public PriceInfoUI setTotalPrice(@NonNull String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    /**
     * Returns the held line itself, so changing it through its own setters changes this breakdown
     * too.
     */
    @NonNull
    public PriceDetailsUI getAdult() {
        return adult;
    }

    @NonNull
    public PriceInfoUI setAdult(@NonNull PriceDetailsUI adult) {
        this.adult = adult;
        return this;
    }

    @NonNull
    public PriceDetailsUI getChild() {
        return child;
    }

    @NonNull
    public PriceInfoUI setChild(@NonNull PriceDetailsUI child) {
        this.child = child;
        return this;
    }

    @NonNull
    public PriceDetailsUI getInfant() {
        return infant;
    }

    @NonNull
    public PriceInfoUI setInfant(@NonNull PriceDetailsUI infant) {
        this.infant = infant;
        return this;
    }
}
