/*
 * Rebuilds a past train booking from values a caller sets one by one. Each setter returns this, so
 * calls can be chained, for example new
 * TrainHistoryDetails().setBookingTrxId(id).setTotalPrice(p). Gson does not fill this class, since
 * it has no serialized-name keys. Its two lists are final, created empty, and filled through their
 * getters.
 */
package com.zalnovia.app.models.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.PassengerInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A past train booking as HistoryBooking tells it.
 */
public class TrainHistoryDetails {

    /**
     * Starts as "" so getBookingTrxId is never null before the setter runs.
     */
    @NonNull
    private String bookingTrxId = "";
    private double totalPrice;
    private Date bookingDate;
    /**
     * The three counts start at 0. No setter checks them against the size of passengerInfos.
     */
    private int adultCount;
    private int childCount;
    private int infantCount;
    /**
     * Holds one TrainBookingResultDetails per leg, the same type a booking result uses.
     */
    @NonNull
    private final List<TrainBookingResultDetails> trainInfos = new ArrayList<>();
    @NonNull
    private final List<PassengerInfo> passengerInfos = new ArrayList<>();

    @NonNull
    public String getBookingTrxId() {
        return bookingTrxId;
    }

    @NonNull
    public TrainHistoryDetails setBookingTrxId(@NonNull String bookingTrxId) {
        this.bookingTrxId = bookingTrxId;
        return this;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    @NonNull
    public TrainHistoryDetails setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public Date getBookingDate() {
        return bookingDate;
    }

    @NonNull
    public TrainHistoryDetails setBookingDate(Date bookingDate) {
        this.bookingDate = bookingDate;
        return this;
    }

    public int getAdultCount() {
        return adultCount;
    }

    @NonNull
    public TrainHistoryDetails setAdultCount(int adultCount) {
        this.adultCount = adultCount;
        return this;
    }

    public int getChildCount() {
        return childCount;
    }

    @NonNull
    public TrainHistoryDetails setChildCount(int childCount) {
        this.childCount = childCount;
        return this;
    }

    public int getInfantCount() {
        return infantCount;
    }

    @NonNull
    public TrainHistoryDetails setInfantCount(int infantCount) {
        this.infantCount = infantCount;
        return this;
    }

    @NonNull
    public List<TrainBookingResultDetails> getTrainInfos() {
        return trainInfos;
    }

    @NonNull
    public List<PassengerInfo> getPassengerInfos() {
        return passengerInfos;
    }
}
