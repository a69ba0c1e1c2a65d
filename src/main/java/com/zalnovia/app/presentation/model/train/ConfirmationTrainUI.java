/*
 * Immutable pair of strings for the train booking confirmation: the amount to pay and the booking
 * expiry, both fixed by the constructor and returned unchanged.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

public class ConfirmationTrainUI {
    @NonNull
    private final String amountToPay;
    @NonNull
    private final String bookingExpire;

    public ConfirmationTrainUI(@NonNull String amountToPay, @NonNull String bookingExpire) {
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
