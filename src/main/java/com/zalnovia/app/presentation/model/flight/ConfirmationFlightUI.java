/*
 * Holds the amount to pay and the booking's expiry as ready-formatted text. Both are final, so
 * showing a different value means building a new instance.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * What the confirmation asks to pay, and until when.
 */
public class ConfirmationFlightUI {
    @NonNull
    private final String amountToPay;
    @NonNull
    private final String bookingExpire;

    public ConfirmationFlightUI(@NonNull String amountToPay, @NonNull String bookingExpire) {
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
