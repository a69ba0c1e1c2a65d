/*
 * Gson fills this class from the train booking JSON using the serialized-name keys. It has no
 * setters. A key that is absent leaves "" for a string, 0.0 for total and an empty list for
 * details.
 */
package com.zalnovia.app.models.train;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A booking the server holds until it is confirmed and paid (TrainBooking's answer).
 */
public class TrainBookingResult {

    @SerializedName("trxid")
    @NonNull
    private String trxId = "";
    @SerializedName("partner_trxid")
    @NonNull
    private String partnerTrxId = "";
    /**
     * A double, so the total is read as given; 0.0 when absent.
     */
    @SerializedName("total")
    private double total;
    /**
     * Raw text; this class does not parse it into a date.
     */
    @SerializedName("booking_expire")
    @NonNull
    private String bookingExpire = "";
    /**
     * Holds one TrainBookingResultDetails per leg. It is an empty list, not null, when "details"
     * is missing.
     */
    @SerializedName("details")
    @NonNull
    private List<TrainBookingResultDetails> details = new ArrayList<>();

    @NonNull
    public String getTrxId() {
        return trxId;
    }

    @NonNull
    public String getPartnerTrxId() {
        return partnerTrxId;
    }

    public double getTotal() {
        return total;
    }

    @NonNull
    public String getBookingExpire() {
        return bookingExpire;
    }

    @NonNull
    public List<TrainBookingResultDetails> getDetails() {
        return details;
    }
}
