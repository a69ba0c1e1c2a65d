/*
 * Immutable pair of strings for the event booking confirmation: the amount to pay and the booking
 * expiry. Both are set once by the constructor, so callers pass finished display text.
 */
package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

public class ConfirmationTicketEventUI {
    @NonNull
    private final String amountToPay;
    @NonNull
    private final String bookingExpire;

    public ConfirmationTicketEventUI(@NonNull String amountToPay, @NonNull String bookingExpire) {
        this.amountToPay = amountToPay;
        this.bookingExpire = bookingExpire;
    }

    @NonNull
    public String getAmountToPay() {
        return amountToPay;
    }

    @NonNull
    public String getBookingExpire() {
        return bookingExpire;
    }
}
