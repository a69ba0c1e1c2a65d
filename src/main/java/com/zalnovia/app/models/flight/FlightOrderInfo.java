/*
 * Holds one booking in progress as a mutable object whose setters return it for chaining. The
 * flights and the booking result start null and are set as the flow goes on. The passenger list
 * object never changes, but its contents are edited through getPassengers or filled by the list
 * constructor. copy makes a new list holding the same passenger objects, so adding or removing
 * passengers stays separate while edits to a passenger show in both.
 */
package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The order being made: the chosen flights, the passengers and, once booked, the booking that
 * waits for payment.
 */
public class FlightOrderInfo {
    @Nullable
    private FlightSchedule departureFlight;
    @Nullable
    private FlightSchedule returnFlight;
    @NonNull
    private final List<PassengerInfo> passengers = new ArrayList<>();
    @Nullable
    private BookingResult bookingPreConfirmedResult;

    public FlightOrderInfo() {
    }

    /**
     * The given passengers are added to this object's own list, so later changes to the caller's
     * list do not reach it.
     */
    public FlightOrderInfo(@NonNull List<PassengerInfo> passengers) {
        this.passengers.addAll(passengers);
    }

    @NonNull
    public FlightOrderInfo copy() {
        FlightOrderInfo copy = new FlightOrderInfo(passengers);
        copy.departureFlight = departureFlight;
        copy.returnFlight = returnFlight;
        copy.bookingPreConfirmedResult = bookingPreConfirmedResult;
        return copy;
    }

    @Nullable
    public FlightSchedule getDepartureFlight() {
        return departureFlight;
    }

    @NonNull
    public FlightOrderInfo setDepartureFlight(@Nullable FlightSchedule departureFlight) {
        this.departureFlight = departureFlight;
        return this;
    }

    @Nullable
    public FlightSchedule getReturnFlight() {
        return returnFlight;
    }

    @NonNull
    public FlightOrderInfo setReturnFlight(@Nullable FlightSchedule returnFlight) {
        this.returnFlight = returnFlight;
        return this;
    }

    @NonNull
    public List<PassengerInfo> getPassengers() {
        // Returns the live list, so callers add and remove passengers here.
        return passengers;
    }

    /**
     * The passenger with this id, or null.
     */
    @Nullable
    public PassengerInfo getPassenger(@NonNull String id) {
        // Linear scan comparing ids with equals; with duplicate ids the first match wins.
        for (PassengerInfo passenger : passengers) {
            if (passenger.getId().equals(id)) {
                return passenger;
            }
        }
        return null;
    }

    @Nullable
    public BookingResult getBookingPreConfirmedResult() {
        return bookingPreConfirmedResult;
    }

    @NonNull
    public FlightOrderInfo setBookingPreConfirmedResult(@Nullable BookingResult result) {
        this.bookingPreConfirmedResult = result;
        return this;
    }
}
