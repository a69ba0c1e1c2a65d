/*
 * One line of a price breakdown, built through setters that return this. Both strings start as ""
 * and hasPrice starts false, so a new line has no price.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * One line of a price breakdown: its label, the amount, and whether there is an amount at all.
 */
public class PriceDetailsUI {
    @NonNull
    private String priceLabel = "";
    @NonNull
    private String priceValue = "";
    /**
     * Set separately from priceValue, and nothing derives one from the other. A non-empty
     * priceValue with hasPrice false is stored as is.
     */
    private boolean hasPrice;

    @NonNull
    public String getPriceLabel() {
        return priceLabel;
    }

    /**
     * Returns this so a line can be built in one chain, for example new
     * PriceDetailsUI().setPriceLabel(label).setPriceValue(value).setHasPrice(true).
     */
    @NonNull
    public PriceDetailsUI setPriceLabel(@NonNull String priceLabel) {
        this.priceLabel = priceLabel;
        return this;
    }

    @NonNull
    public String getPriceValue() {
        return priceValue;
    }

    @NonNull
    public PriceDetailsUI setPriceValue(@NonNull String priceValue) {
        this.priceValue = priceValue;
        return this;
    }

    public boolean isHasPrice() {
        return hasPrice;
    }

    @NonNull
    public PriceDetailsUI setHasPrice(boolean hasPrice) {
        this.hasPrice = hasPrice;
        return this;
    }
}
