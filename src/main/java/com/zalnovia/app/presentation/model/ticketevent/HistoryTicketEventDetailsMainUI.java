/*
 * Immutable pair of booking date and total price strings for a past event booking. The no-argument
 * constructor delegates to the two-argument one with empty strings, so a placeholder instance has
 * the same shape as a loaded one.
 */
package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

/**
 * The head of a past ticket booking; empty until loaded.
 */
public class HistoryTicketEventDetailsMainUI {
    @NonNull
    private final String bookingDate;
    @NonNull
    private final String totalPrice;

    /**
     * Lets the screen bind a value before any data arrives; both getters then return empty text,
     * not null.
     */
    public HistoryTicketEventDetailsMainUI() {
        this("", "");
    }

    public HistoryTicketEventDetailsMainUI(@NonNull String bookingDate, @NonNull String totalPrice) {
        this.bookingDate = bookingDate;
        this.totalPrice = totalPrice;
    }

    @NonNull
    public String getBookingDate() {
        return bookingDate;
    }

    @NonNull
    public String getTotalPrice() {
        return totalPrice;
    }
}
