/*
 * Carries the details of one paid booking, with setters that return the object for chaining. Text
 * fields start as "" and numbers at 0, so an unset value reads as empty rather than null. The
 * flight and passenger lists have no setters: callers fill the live lists the getters return. The
 * passenger counts are stored on their own, and nothing here keeps them equal to the size of the
 * passenger list.
 */
package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A paid flight booking: the summary, its flights and its passengers.
 */
public class HistoryDetails {
    @NonNull
    private String bookingTrxId = "";
    private long totalPrice;
    @NonNull
    private String bookingDate = "";
    /**
     * Per-type counts set by the caller; each defaults to zero.
     */
    private int adultCount;
    private int childCount;
    private int infantCount;
    @NonNull
    private final List<HistoryFlightInfo> flightInfos = new ArrayList<>();
    @NonNull
    private final List<PassengerInfo> passengerInfos = new ArrayList<>();

    @NonNull
    public String getBookingTrxId() {
        return bookingTrxId;
    }

    @NonNull
    public HistoryDetails setBookingTrxId(@NonNull String bookingTrxId) {
        this.bookingTrxId = bookingTrxId;
        return this;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    @NonNull
    public HistoryDetails setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    @NonNull
    public String getBookingDate() {
        return bookingDate;
    }

    @NonNull
    public HistoryDetails setBookingDate(@NonNull String bookingDate) {
        this.bookingDate = bookingDate;
        return this;
    }

    public int getAdultCount() {
        return adultCount;
    }

    @NonNull
    public HistoryDetails setAdultCount(int adultCount) {
        this.adultCount = adultCount;
        return this;
    }

    public int getChildCount() {
        return childCount;
    }

    @NonNull
    public HistoryDetails setChildCount(int childCount) {
        this.childCount = childCount;
        return this;
    }

    public int getInfantCount() {
        return infantCount;
    }

    @NonNull
    public HistoryDetails setInfantCount(int infantCount) {
        this.infantCount = infantCount;
        return this;
    }

    @NonNull
    public List<HistoryFlightInfo> getFlightInfos() {
        // Live list: adding to it changes this object.
        return flightInfos;
    }

    @NonNull
    public List<PassengerInfo> getPassengerInfos() {
        return passengerInfos;
    }
}
