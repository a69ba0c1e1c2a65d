/*
 * Mutable price row with chainable setters; both strings start empty and hasPrice starts false, so
 * an untouched row reads as an empty row with no price.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

/**
 * One price row of the order: label, amount and whether the row has a price at all.
 */
public class TrainPriceDetailsUI {
    @NonNull
    private String priceLabel = "";
    @NonNull
    private String priceValue = "";
    /**
     * Set separately from priceValue, so a row can hold price text while hasPrice is still false;
     * the two must be kept in step by the caller.
     */
    private boolean hasPrice;

    @NonNull
    public String getPriceLabel() {
        return priceLabel;
    }

    @NonNull
    public TrainPriceDetailsUI setPriceLabel(@NonNull String priceLabel) {
        this.priceLabel = priceLabel;
        return this;
    }

    @NonNull
    public String getPriceValue() {
        return priceValue;
    }

    @NonNull
    public TrainPriceDetailsUI setPriceValue(@NonNull String priceValue) {
        this.priceValue = priceValue;
        return this;
    }

    public boolean isHasPrice() {
        return hasPrice;
    }

    @NonNull
    public TrainPriceDetailsUI setHasPrice(boolean hasPrice) {
        this.hasPrice = hasPrice;
        return this;
    }
}
