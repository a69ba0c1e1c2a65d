/*
 * Maps one flight leg of a schedule JSON through Gson names: the airline, the flight number, the
 * departure and arrival city and airport, their dates, the flight time and the transit wait.
 * String fields start empty, dates stay null when absent, and numbers default to zero.
 */
package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One leg of a flight schedule. The transit time is the wait at this leg's arrival airport
 * before the next leg.
 */
public class FlightInfo {
    @SerializedName("airline_name")
    @NonNull
    private String airlineName = "";
    @SerializedName("airline_logo")
    @NonNull
    private String airlineLogo = "";
    @SerializedName("flight_number")
    @NonNull
    private String flightNumber = "";
    /**
     * Departure and arrival each carry a city code, a city name and an airport name.
     */
    @SerializedName("departure_city_code")
    @NonNull
    private String departureCityCode = "";
    @SerializedName("departure_city_name")
    @NonNull
    private String departureCityName = "";
    @SerializedName("departure_airport_name")
    @NonNull
    private String departureAirportName = "";
    @SerializedName("arrival_city_code")
    @NonNull
    private String arrivalCityCode = "";
    @SerializedName("arrival_city_name")
    @NonNull
    private String arrivalCityName = "";
    @SerializedName("arrival_airport_name")
    @NonNull
    private String arrivalAirportName = "";
    /**
     * These have no initializer, so a missing date stays null, and callers of the getters must
     * check for null.
     */
    @SerializedName("departure_date")
    @Nullable
    private Date departureDate;
    @SerializedName("arrival_date")
    @Nullable
    private Date arrivalDate;
    /**
     * A long count of seconds; for example, 5400 is one and a half hours.
     */
    @SerializedName("duration_time")
    private long durationTime;
    /**
     * The transit wait comes split into two ints. The whole wait in minutes is hour * 60 + minute,
     * so 1 and 30 give 90.
     */
    @SerializedName("transit_duration_hour")
    private int transitDurationHour;
    /**
     * Both transit fields are 0 when their keys are absent, which reads the same as no wait.
     */
    @SerializedName("transit_duration_minute")
    private int transitDurationMinute;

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
    public String getDepartureCityCode() {
        return departureCityCode;
    }

    @NonNull
    public String getDepartureCityName() {
        return departureCityName;
    }

    @NonNull
    public String getDepartureAirportName() {
        return departureAirportName;
    }

    @NonNull
    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    @NonNull
    public String getArrivalCityName() {
        return arrivalCityName;
    }

    @NonNull
    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    @Nullable
    public Date getDepartureDate() {
        return departureDate;
    }

    @Nullable
    public Date getArrivalDate() {
        return arrivalDate;
    }

    /**
     * The flight time of this leg in seconds.
     */
    public long getDurationTime() {
        return durationTime;
    }

    public int getTransitDurationHour() {
        return transitDurationHour;
    }

    public int getTransitDurationMinute() {
        return transitDurationMinute;
    }
}
