/*
 * Maps one flight row of a booking JSON to strings through Gson names: the flight number, the
 * departure and arrival codes and names, the date and both times.
 */
package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * One booked flight: the route, the day and the times.
 */
public class BookingResultDetails {
    /**
     * Every field defaults to an empty string, so a missing key reads as "" rather than null.
     */
    @SerializedName("flight_number")
    @NonNull
    private String flightNumber = "";
    /**
     * Each end of the route has a code and a name, held in separate keys.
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
     * The date and both times stay as the text that was sent, and no parsing or time zone is
     * applied here.
     */
    @SerializedName("date")
    @NonNull
    private String date = "";
    @SerializedName("departure_time")
    @NonNull
    private String departureTime = "";
    @SerializedName("arrival_time")
    @NonNull
    private String arrivalTime = "";

    @NonNull
    public String getFlightNumber() {
        return flightNumber;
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
