/*
 * Holds the train search form with chained setters that each return this. A new instance starts
 * with no stations, outbound today (the moment of construction), return 24 hours later, one adult,
 * no children or infants, and return travel off. The setters store values as given, with no checks
 * on counts or on the order of the dates.
 */
package com.zalnovia.app.models.train;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

/**
 * The train search form: route, dates and passenger counts.
 */
public class TrainSearchParameters {

    /**
     * Equals 24 × 60 × 60 × 1000 = 86,400,000 ms. The long literals keep the product from
     * overflowing an int.
     */
    private static final long ONE_DAY = 24L * 60L * 60L * 1000L;

    @Nullable
    private Station fromStation;
    @Nullable
    private Station toStation;
    /**
     * Set to the moment the object is built, not to the start of that day.
     */
    @NonNull
    private Date dateOrigin = new Date();
    /**
     * Adds exactly 86,400,000 ms. An object built at t ms gets a return date of t + 86,400,000,
     * one day later to the millisecond with no calendar adjustment.
     */
    @NonNull
    private Date dateReturn = new Date(System.currentTimeMillis() + ONE_DAY);
    /**
     * Starts false. dateReturn keeps its default or set value either way.
     */
    private boolean returnAvailable;
    /**
     * Starts at 1, so a fresh search counts one adult. Children and infants start at 0.
     */
    private int adultsCount = 1;
    private int childrenCount;
    private int infantsCount;

    @Nullable
    public Station getFromStation() {
        return fromStation;
    }

    @NonNull
    public TrainSearchParameters setFromStation(@Nullable Station fromStation) {
        this.fromStation = fromStation;
        return this;
    }

    @Nullable
    public Station getToStation() {
        return toStation;
    }

    @NonNull
    public TrainSearchParameters setToStation(@Nullable Station toStation) {
        this.toStation = toStation;
        return this;
    }

    @NonNull
    public Date getDateOrigin() {
        return dateOrigin;
    }

    /**
     * Stores the reference passed in. A later change to that Date object shows up here because
     * Date is mutable. The same holds for setDateReturn.
     */
    @NonNull
    public TrainSearchParameters setDateOrigin(@NonNull Date dateOrigin) {
        this.dateOrigin = dateOrigin;
        return this;
    }

    @NonNull
    public Date getDateReturn() {
        return dateReturn;
    }

    @NonNull
    public TrainSearchParameters setDateReturn(@NonNull Date dateReturn) {
        this.dateReturn = dateReturn;
        return this;
    }

    public boolean isReturnAvailable() {
        return returnAvailable;
    }

    @NonNull
    public TrainSearchParameters setReturnAvailable(boolean returnAvailable) {
        this.returnAvailable = returnAvailable;
        return this;
    }

    public int getAdultsCount() {
        return adultsCount;
    }

    @NonNull
    public TrainSearchParameters setAdultsCount(int adultsCount) {
        this.adultsCount = adultsCount;
        return this;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    @NonNull
    public TrainSearchParameters setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
        return this;
    }

    public int getInfantsCount() {
        return infantsCount;
    }

    @NonNull
    public TrainSearchParameters setInfantsCount(int infantsCount) {
        this.infantsCount = infantsCount;
        return this;
    }
}
