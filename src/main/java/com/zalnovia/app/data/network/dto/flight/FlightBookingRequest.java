/*
 * FlightBooking body: as an AuthRequest it carries the command and login in the same JSON object.
 * Its setters return FlightBookingRequest, so a chain calls them before AuthRequest's setters. The
 * passenger counts start at 0 and rise only through the increase methods. They are kept apart from
 * the passenger list, so whoever adds a passenger also calls the matching increase.
 */
package com.zalnovia.app.data.network.dto.flight;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.app.data.network.dto.common.AuthRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * FlightBooking: the chosen schedules and the passengers, with a count of each passenger type.
 */
public class FlightBookingRequest extends AuthRequest {
    @SerializedName("departure_schedule_id")
    private String departureScheduleId;
    @SerializedName("departure_flight_number")
    private String departureFlightNumber;
    @SerializedName("departure_code")
    private String departureCode;
    @SerializedName("arrival_code")
    private String arrivalCode;
    /**
     * The JSON key "date" carries the departure date, beside return_date.
     */
    @SerializedName("date")
    private String departureDate;
    /**
     * Left unset, the return fields stay null.
     */
    @SerializedName("return_date")
    private String returnDate;
    @SerializedName("return_schedule_id")
    private String returnScheduleId;
    @SerializedName("return_flight_number")
    private String returnFlightNumber;
    /**
     * Sent as JSON numbers; 0 for a type never increased.
     */
    @SerializedName("adult")
    private int adult;
    @SerializedName("child")
    private int child;
    @SerializedName("infant")
    private int infant;
    /**
     * Final and created here, so never null; e.g. for two adults and an infant, call increaseAdult
     * twice and increaseInfant once and add three passengers, giving adult 2, child 0, infant 1.
     */
    @SerializedName("passengers")
    private final List<FlightBookingRequestPassenger> passengers = new ArrayList<>();

    @NonNull
    public FlightBookingRequest setDepartureScheduleId(String departureScheduleId) {
        this.departureScheduleId = departureScheduleId;
        return this;
    }

    @NonNull
    public FlightBookingRequest setDepartureFlightNumber(String departureFlightNumber) {
        this.departureFlightNumber = departureFlightNumber;
        return this;
    }

    @NonNull
    public FlightBookingRequest setDepartureCode(String departureCode) {
        this.departureCode = departureCode;
        return this;
    }

    @NonNull
    public FlightBookingRequest setArrivalCode(String arrivalCode) {
        this.arrivalCode = arrivalCode;
        return this;
    }

    @NonNull
    public FlightBookingRequest setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
        return this;
    }

    @NonNull
    public FlightBookingRequest setReturnDate(String returnDate) {
        this.returnDate = returnDate;
        return this;
    }

    @NonNull
    public FlightBookingRequest setReturnScheduleId(String returnScheduleId) {
        this.returnScheduleId = returnScheduleId;
        return this;
    }

    @NonNull
    public FlightBookingRequest setReturnFlightNumber(String returnFlightNumber) {
        this.returnFlightNumber = returnFlightNumber;
        return this;
    }

    /**
     * No upper bound and no decrease: removing a passenger from the list does not lower its count.
     */
    public void increaseAdult() {
        adult++;
    }

    public void increaseChild() {
        child++;
    }

    public void increaseInfant() {
        infant++;
    }

    /**
     * Returns the live list, so adding to it changes what is sent.
     */
    @NonNull
    public List<FlightBookingRequestPassenger> getPassengers() {
        return passengers;
    }
}
