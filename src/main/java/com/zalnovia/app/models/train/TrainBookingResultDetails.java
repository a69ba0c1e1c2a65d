/*
 * Describes one train leg as flat strings that Gson fills from the serialized-name keys. Every
 * field defaults to "", so getters return "" when a key is absent. TrainBookingResult holds a list
 * of these, and TrainHistoryDetails reuses the same type for its trainInfos.
 */
package com.zalnovia.app.models.train;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * One leg of a booked train: route, day and times (also a leg of a booking's history).
 */
public class TrainBookingResultDetails {

    @SerializedName("train_name")
    @NonNull
    private String trainName = "";
    /**
     * Each end of the leg has both a code and a readable name, taken from separate keys.
     */
    @SerializedName("departure_code")
    @NonNull
    private String departureCode = "";
    @SerializedName("departure_name")
    @NonNull
    private String departureName = "";
    @SerializedName("arrival_code")
    @NonNull
    private String arrivalCode = "";
    @SerializedName("arrival_name")
    @NonNull
    private String arrivalName = "";
    /**
     * The day and the two times are raw strings. Nothing here parses or checks them, so their
     * format is whatever the server sends.
     */
    @SerializedName("date")
    @NonNull
    private String date = "";
    @SerializedName("departure_time")
    @NonNull
    private String departureTime = "";
    /**
     * No arrival date is kept, only an arrival time. A leg that crosses midnight can't be told
     * apart here.
     */
    @SerializedName("arrival_time")
    @NonNull
    private String arrivalTime = "";

    @NonNull
    public String getTrainName() {
        return trainName;
    }

    @NonNull
    public String getDepartureCode() {
        return departureCode;
    }

    @NonNull
    public String getDepartureName() {
        return departureName;
    }

    @NonNull
    public String getArrivalCode() {
        return arrivalCode;
    }

    @NonNull
    public String getArrivalName() {
        return arrivalName;
    }

    @NonNull
    public String getDate() {
        return date;
    }

    @NonNull
    public String getDepartureTime() {
        return departureTime;
    }

    @NonNull
    public String getArrivalTime() {
        return arrivalTime;
    }
}
