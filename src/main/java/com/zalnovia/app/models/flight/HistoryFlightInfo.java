/*
 * Maps one flight entry of a booking's history from JSON through Gson, each field bound to the key
 * named in its SerializedName annotation. The class has no setters, so values come only from
 * deserialization. Gson builds it with the no-argument constructor, so a key absent from the JSON
 * leaves the initial "" or 0. Dates and times stay as the strings received; nothing here parses
 * them.
 */
package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * One flight of a paid booking as the history details give it, with the fare of each passenger
 * type.
 */
public class HistoryFlightInfo {
    /**
     * Renaming a Java field keeps working while the annotation keeps its key; changing the key
     * changes which JSON value fills the field.
     */
    @SerializedName("airline_name")
    @NonNull
    private String airlineName = "";
    @SerializedName("airline_logo")
    @NonNull
    private String airlineLogo = "";
    @SerializedName("flight_number")
    @NonNull
    private String flightNumber = "";
    @SerializedName("booking_code")
    @NonNull
    private String bookingCode = "";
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
    @SerializedName("departure_date")
    @NonNull
    private String departureDate = "";
    @SerializedName("arrival_date")
    @NonNull
    private String arrivalDate = "";
    @SerializedName("departure_time")
    @NonNull
    private String departureTime = "";
    @SerializedName("arrival_time")
    @NonNull
    private String arrivalTime = "";
    @SerializedName("terminal")
    @NonNull
    private String terminal = "";
    /**
     * Kept as the received text, not as a number.
     */
    @SerializedName("stop")
    @NonNull
    private String stop = "";
    /**
     * Each fare is a separate long; 0 means either a zero fare or a key missing from the JSON, and
     * the two can't be told apart here.
     */
    @SerializedName("price_adult")
    private long priceAdult;
    @SerializedName("price_child")
    private long priceChild;
    @SerializedName("price_infant")
    private long priceInfant;

    @NonNull
    public String getAirlineName() {
        return airlineName;
    }

    @NonNull
    public String getAirlineLogo() {
        return airlineLogo;
    }

    @NonNull
    public String getFlightNumber() {
        return flightNumber;
    }

    @NonNull
    public String getBookingCode() {
        return bookingCode;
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
    public String getDepartureDate() {
        return departureDate;
    }

    @NonNull
    public String getArrivalDate() {
        return arrivalDate;
    }

    @NonNull
    public String getDepartureTime() {
        return departureTime;
    }

    @NonNull
    public String getArrivalTime() {
        return arrivalTime;
    }

    @NonNull
    public String getTerminal() {
        return terminal;
    }

    @NonNull
    public String getStop() {
        return stop;
    }

    public long getPriceAdult() {
        return priceAdult;
    }

    public long getPriceChild() {
        return priceChild;
    }

    public long getPriceInfant() {
        return priceInfant;
    }
}
