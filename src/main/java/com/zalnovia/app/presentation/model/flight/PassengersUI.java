/*
 * The passenger picker's state: three current counts and three upper limits. It is built through
 * setters that return this so calls chain. The setters store any int, including negative values or
 * a count above its maximum, so new PassengersUI().setMaxAdultCount(7).setAdultCount(9) holds 9.
 * Keeping each count between 0 and its maximum is left to the caller.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * The passenger counts of the picker and the most each picker allows.
 */
public class PassengersUI {
    /**
     * All six ints start at 0, so a fresh instance has no passengers and every maximum is 0 until
     * it is set.
     */
    private int adultCount;
    private int childrenCount;
    private int infantCount;
    /**
     * Each maximum is stored alongside its count, and nothing here compares the two.
     */
    private int maxAdultCount;
    private int maxChildrenCount;
    private int maxInfantCount;

    public int getAdultCount() {
        return adultCount;
    }

    /**
     * Returns this so the six setters can chain in any order.
     */
    @NonNull
    public PassengersUI setAdultCount(int adultCount) {
        this.adultCount = adultCount;
        return this;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    @NonNull
    public PassengersUI setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
        return this;
    }

    public int getInfantCount() {
        return infantCount;
    }

    @NonNull
    public PassengersUI setInfantCount(int infantCount) {
        this.infantCount = infantCount;
        return this;
    }

    public int getMaxAdultCount() {
        return maxAdultCount;
    }

    @NonNull
    public PassengersUI setMaxAdultCount(int maxAdultCount) {
        this.maxAdultCount = maxAdultCount;
        return this;
    }

    public int getMaxChildrenCount() {
        return maxChildrenCount;
    }

    @NonNull
    public PassengersUI setMaxChildrenCount(int maxChildrenCount) {
        this.maxChildrenCount = maxChildrenCount;
        return this;
    }

    public int getMaxInfantCount() {
        return maxInfantCount;
    }

    @NonNull
    public PassengersUI setMaxInfantCount(int maxInfantCount) {
        this.maxInfantCount = maxInfantCount;
        return this;
    }
}
