/*
 * Holds one past ticket-event booking as the server returns it: its id, date and total, one Ticket
 * per ticket type bought, and the ticket holders. Every string and list starts non-null, so keys
 * absent from the JSON give empty values.
 */
package com.zalnovia.app.data.network.dto.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.train.TrainPassengerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * HistoryLoket's answer: one past ticket booking.
 */
public class TicketEventHistoryDetailsResponse {

    @SerializedName("booking_trxid")
    @NonNull
    private String bookingTrxId = "";
    @SerializedName("booking_date")
    @NonNull
    private String bookingDate = "";
    /**
     * A double, unlike the long total of the flight history answer, so fractional amounts parse.
     */
    @SerializedName("total_price")
    private double totalPrice;
    @SerializedName("tickets")
    @NonNull
    private List<Ticket> tickets = new ArrayList<>();
    /**
     * Ticket holders reuse the train passenger type, so this answer is read with that class's
     * fields.
     */
    @SerializedName("passengers")
    @NonNull
    private List<TrainPassengerResponse> passengers = new ArrayList<>();

    @NonNull
    public String getBookingTrxId() {
        return bookingTrxId;
    }

    @NonNull
    public String getBookingDate() {
        return bookingDate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    @NonNull
    public List<Ticket> getTickets() {
        return tickets;
    }

    @NonNull
    public List<TrainPassengerResponse> getPassengers() {
        return passengers;
    }

    /**
     * The tickets of one type bought for an event.
     */
    public static class Ticket {
        /**
         * Ticket is static, so Gson can construct it without an enclosing instance; its fields
         * default like the outer ones.
         */
        @SerializedName("event_name")
        @NonNull
        private String eventName = "";
        @SerializedName("ticket_type")
        @NonNull
        private String ticketType = "";
        @SerializedName("event_date")
        @NonNull
        private String eventDate = "";
        @SerializedName("location")
        @NonNull
        private String location = "";
        /**
         * Tickets of this type in the booking; 0 when the key is absent.
         */
        @SerializedName("qty")
        private int qty;

        @NonNull
        public String getEventName() {
            return eventName;
        }

        @NonNull
        public String getTicketType() {
            return ticketType;
        }

        @NonNull
        public String getEventDate() {
            return eventDate;
        }

        @NonNull
        public String getLocation() {
            return location;
        }

        public int getQty() {
            return qty;
        }
    }
}
