/*
 * Holds one past flight booking as the server returns it, exposed through getters only. Strings
 * and lists start non-null and the counts and total start at 0, so a key absent from the JSON
 * yields empty or zero values rather than null.
 */
package com.zalnovia.app.data.network.dto.flight;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.app.models.flight.HistoryFlightInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to HistoryBooking: a paid booking with its flights and passengers.
 */
public class HistoryDetailsResponse {
    /**
     * The trx_id key lands in bookingTrxId; the field can be renamed only while the annotation
     * keeps the key.
     */
    @SerializedName("trx_id")
    @NonNull
    private String bookingTrxId = "";
    /**
     * A long, so a total with a fractional part in the JSON fails to parse.
     */
    @SerializedName("total_price")
    private long totalPrice;
    @SerializedName("booking_date")
    @NonNull
    private String bookingDate = "";
    @SerializedName("adult")
    private int adultCount;
    @SerializedName("child")
    private int childCount;
    @SerializedName("infant")
    private int infantCount;
    @SerializedName("flights")
    @NonNull
    private List<HistoryFlightInfo> flightInfos = new ArrayList<>();
    @SerializedName("passengers")
    @NonNull
    private List<FlightPassengerResponse> passengerInfos = new ArrayList<>();

    @NonNull
    public String getBookingTrxId() {
        return bookingTrxId;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    @NonNull
    public String getBookingDate() {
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
    public List<HistoryFlightInfo> getFlightInfos() {
        return flightInfos;
    }

    @NonNull
    public List<FlightPassengerResponse> getPassengerInfos() {
        return passengerInfos;
    }
}
