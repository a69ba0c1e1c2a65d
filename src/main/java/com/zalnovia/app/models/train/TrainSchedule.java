/*
 * Describes one train found by a search. Gson fills it from the serialized-name keys. Strings
 * default to "" and prices to 0 when a key is absent. TrainSortOrder orders lists of these by
 * adult price and then by the departure date and time strings.
 */
package com.zalnovia.app.models.train;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * One train of a search result. The name reads "NAME-NUMBER-CLASS-SUBCLASS" (TrainOrderFragment
 * splits it).
 */
public class TrainSchedule {

    /**
     * The Java field is named id but reads the "schedule_id" key.
     */
    @SerializedName("schedule_id")
    @NonNull
    private String id = "";
    @SerializedName("train_name")
    @NonNull
    private String trainName = "";
    /**
     * The JSON key "class" is a reserved word in Java, so it maps to trainClass.
     */
    @SerializedName("class")
    @NonNull
    private String trainClass = "";
    @SerializedName("sub_class")
    @NonNull
    private String trainSubClass = "";
    @SerializedName("departure_code")
    @NonNull
    private String departureCode = "";
    @SerializedName("arrival_code")
    @NonNull
    private String arrivalCode = "";
    /**
     * Dates and times are raw strings. TrainSortOrder compares them with String.compareTo, so they
     * sort correctly only when their text orders the same way as time.
     */
    @SerializedName("departure_date")
    @NonNull
    private String departureDate = "";
    @SerializedName("departure_time")
    @NonNull
    private String departureTime = "";
    @SerializedName("arrival_date")
    @NonNull
    private String arrivalDate = "";
    @SerializedName("arrival_time")
    @NonNull
    private String arrivalTime = "";
    /**
     * The three prices are primitive longs, 0 when absent.
     */
    @SerializedName("price_adult")
    private long priceAdult;
    @SerializedName("price_child")
    private long priceChild;
    @SerializedName("price_infant")
    private long priceInfant;

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getTrainName() {
        return trainName;
    }

    @NonNull
    public String getTrainClass() {
        return trainClass;
    }

    @NonNull
    public String getTrainSubClass() {
        return trainSubClass;
    }

    @NonNull
    public String getDepartureCode() {
        return departureCode;
    }

    @NonNull
    public String getArrivalCode() {
        return arrivalCode;
    }

    @NonNull
    public String getDepartureDate() {
        return departureDate;
    }

    @NonNull
    public String getDepartureTime() {
        return departureTime;
    }

    @NonNull
    public String getArrivalDate() {
        return arrivalDate;
    }

    @NonNull
    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Autoboxes the long, so the Long returned is never null. It is unboxed again where
     * TrainSortOrder passes it to Long.compare.
     */
    public Long getPriceAdult() {
        return priceAdult;
    }

    public Long getPriceChild() {
        return priceChild;
    }

    public Long getPriceInfant() {
        return priceInfant;
    }
}
