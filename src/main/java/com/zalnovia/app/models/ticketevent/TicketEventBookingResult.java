/*
 * Gson fills these fields from the server's booking JSON, matching each field to the key in its
 * `@SerializedName`. The class has only getters, so deserialization is the only thing that sets
 * the values. Because the implicit no-arg constructor runs, a key missing from the JSON leaves the
 * field's default: "" for the strings and 0 for total and qty.
 */
package com.zalnovia.app.models.ticketevent;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * A ticket booking the server holds until it is paid (LoketBooking's answer).
 */
public class TicketEventBookingResult {

    @SerializedName("trxid")
    @NonNull
    private String trxId = "";
    @SerializedName("partner_trxid")
    @NonNull
    private String partnerTrxId = "";
    /**
     * Read as a double, so a fractional amount is kept; it is 0.0 when "total" is absent.
     */
    @SerializedName("total")
    private double total;
    /**
     * Kept as raw text; nothing in this class parses it into a date.
     */
    @SerializedName("booking_expire")
    @NonNull
    private String bookingExpire = "";
    @SerializedName("event_name")
    @NonNull
    private String eventName = "";
    @SerializedName("ticket_type")
    @NonNull
    private String ticketType = "";
    /**
     * An int that is 0 when "qty" is absent.
     */
    @SerializedName("qty")
    private int qty;

    @NonNull
    public String getTrxId() {
        return trxId;
    }

    @NonNull
    public String getPartnerTrxId() {
        return partnerTrxId;
    }

    public double getTotal() {
        return total;
    }

    @NonNull
    public String getBookingExpire() {
        return bookingExpire;
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    @NonNull
    public String getTicketType() {
        return ticketType;
    }

    public int getQty() {
        return qty;
    }
}
