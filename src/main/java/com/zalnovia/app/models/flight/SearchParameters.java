/*
 * Holds the search form state as a mutable object with chaining setters. A new object starts with
 * no airports, departure now, return one day later, one adult and no children or infants. The
 * return date always holds a value whether or not returnAvailable is set. copy makes a separate
 * holder, so setting a field on one leaves the other alone, but the Date and Airport objects are
 * shared.
 */
package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

/**
 * What the flight search asks for: the route, the dates and the passenger counts.
 */
public class SearchParameters {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds; the L suffix makes the product a long.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    @Nullable
    private Airport fromAirport;
    @Nullable
    private Airport toAirport;
    @NonNull
    private Date dateOrigin = new Date();
    /**
     * Taken when the object is made: construction time plus exactly 24 hours, not the next
     * calendar midnight.
     */
    @NonNull
    private Date dateReturn = new Date(System.currentTimeMillis() + ONE_DAY);
    private boolean returnAvailable;
    /**
     * Starts at one adult; the setters do no range check, so any count is stored as given.
     */
    private int adultsCount = 1;
    private int childrenCount;
    private int infantsCount;

    @NonNull
    public SearchParameters copy() {
        SearchParameters copy = new SearchParameters();
        copy.fromAirport = fromAirport;
        copy.toAirport = toAirport;
        // Shared Date references: mutating a Date through one holder shows in the other, while
        // calling setDateOrigin on one does not.
        copy.dateOrigin = dateOrigin;
        copy.dateReturn = dateReturn;
        copy.returnAvailable = returnAvailable;
        copy.adultsCount = adultsCount;
        copy.childrenCount = childrenCount;
        copy.infantsCount = infantsCount;
        return copy;
    }

    @Nullable
    public Airport getFromAirport() {
        return fromAirport;
    }

    @NonNull
    public SearchParameters setFromAirport(@Nullable Airport fromAirport) {
        this.fromAirport = fromAirport;
        return this;
    }

    @Nullable
    public Airport getToAirport() {
        return toAirport;
    }

    @NonNull
    public SearchParameters setToAirport(@Nullable Airport toAirport) {
        this.toAirport = toAirport;
        return this;
    }

    @NonNull
    public Date getDateOrigin() {
        return dateOrigin;
    }

    @NonNull
    public SearchParameters setDateOrigin(@NonNull Date dateOrigin) {
        this.dateOrigin = dateOrigin;
        return this;
    }

    @NonNull
    public Date getDateReturn() {
        return dateReturn;
    }

    @NonNull
    public SearchParameters setDateReturn(@NonNull Date dateReturn) {
        this.dateReturn = dateReturn;
        return this;
    }

    public boolean isReturnAvailable() {
        return returnAvailable;
    }

    @NonNull
    public SearchParameters setReturnAvailable(boolean returnAvailable) {
        this.returnAvailable = returnAvailable;
        return this;
    }

    public int getAdultsCount() {
        return adultsCount;
    }

    @NonNull
    public SearchParameters setAdultsCount(int adultsCount) {
        this.adultsCount = adultsCount;
        return this;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    @NonNull
    public SearchParameters setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
        return this;
    }

    public int getInfantsCount() {
        return infantsCount;
    }

    @NonNull
    public SearchParameters setInfantsCount(int infantsCount) {
        this.infantsCount = infantsCount;
        return this;
    }
}
