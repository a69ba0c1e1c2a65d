/*
 * Holds one past train booking as the server returns it, exposed through getters only. Strings and
 * lists start non-null and numbers start at 0 for absent keys, but the booking date has no
 * default.
 */
package com.zalnovia.app.data.network.dto.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainBookingResultDetails;
import com.zalnovia.app.utils.gson.GSonDate_MM_dd_yyyy;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The train HistoryBooking answer: one past booking with its trains and passengers.
 */
public class TrainHistoryDetailsResponse {

    @SerializedName("booking_trxid")
    @NonNull
    private String bookingTrxId = "";

    /**
     * A double, like the ticket-event total and unlike the flight one.
     */
    @SerializedName("total_price")
    private double totalPrice;

    /**
     * Read by the GSonDate_MM_dd_yyyy adapter rather than the Gson default, so this field's text
     * format is set by that class.
     */
    @JsonAdapter(GSonDate_MM_dd_yyyy.class)
    @SerializedName("booking_date")
    private Date bookingDate;

    @SerializedName("adult")
    private int adultCount;

    @SerializedName("child")
    private int childCount;

    @SerializedName("infant")
    private int infantCount;

    @SerializedName("trains")
    @NonNull
    private List<TrainBookingResultDetails> trainInfos = new ArrayList<>();

    /**
     * Passengers use the same TrainPassengerResponse as the ticket-event history answer.
     */
    @SerializedName("passengers")
    @NonNull
    private List<TrainPassengerResponse> passengerInfos = new ArrayList<>();

    @NonNull
    public String getBookingTrxId() {
        return bookingTrxId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Returns null when booking_date was absent, since the field has no initializer.
     */
    public Date getBookingDate() {
        return bookingDate;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getInfantCount() {
        return infantCount;
    }

    @NonNull
    public List<TrainBookingResultDetails> getTrainInfos() {
        return trainInfos;
    }

    @NonNull
    public List<TrainPassengerResponse> getPassengerInfos() {
        return passengerInfos;
    }
}
