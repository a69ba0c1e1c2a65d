/*
 * Holds the ticket order's state from step to step. The event detail, the chosen ticket type and
 * the booking are all null until set. The passenger list is created once with the holder and never
 * replaced. Callers add to it and remove from it through getPassengers, which returns that same
 * list.
 */
package com.zalnovia.app.models.ticketevent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.flight.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket order being made: the event, the chosen ticket type and quantity, one passenger per
 * ticket and, once booked, the server's booking.
 */
public class TicketEventOrderInfo {

    @Nullable
    private TicketEventDetail eventDetail;
    @Nullable
    private GroupTicketInfo groupTicket;
    /**
     * This field is final, so the list object lives as long as the order. Only its contents
     * change.
     */
    @NonNull
    private final List<PassengerInfo> passengers = new ArrayList<>();
    /**
     * Null until the booking answer is stored. A caller reading it before then must handle null.
     */
    @Nullable
    private TicketEventBookingResult bookingPreConfirmedResult;

    @Nullable
    public TicketEventDetail getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(@Nullable TicketEventDetail eventDetail) {
        this.eventDetail = eventDetail;
    }

    @Nullable
    public GroupTicketInfo getGroupTicket() {
        return groupTicket;
    }

    public void setGroupTicket(@Nullable GroupTicketInfo groupTicket) {
        this.groupTicket = groupTicket;
    }

    @NonNull
    public List<PassengerInfo> getPassengers() {
        return passengers;
    }

    /**
     * Scans the list from the start and returns the first passenger whose getId() equals id. If
     * ids repeat, later matches are never reached. If nothing matches, the result is null.
     */
    @Nullable
    public PassengerInfo getPassenger(@NonNull String id) {
        for (PassengerInfo passenger : passengers) {
            if (passenger.getId().equals(id)) {
                return passenger;
            }
        }
        return null;
    }

    @Nullable
    public TicketEventBookingResult getBookingPreConfirmedResult() {
        return bookingPreConfirmedResult;
    }

    public void setBookingPreConfirmedResult(@Nullable TicketEventBookingResult bookingPreConfirmedResult) {
        this.bookingPreConfirmedResult = bookingPreConfirmedResult;
    }
}
