/*
 * Summary strings of a paid booking, all final. Updating the summary means replacing the whole
 * instance.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * The summary of a paid booking; empty until it is loaded.
 */
public class HistoryDetailsMainUI {
    @NonNull
    private final String bookingDate;
    @NonNull
    private final String trxId;
    @NonNull
    private final String totalPrice;

    /**
     * Sets all three fields to the empty string. This gives a blank but non-null summary to show
     * until one built with the three-argument constructor replaces it.
     */
    public HistoryDetailsMainUI() {
        this("", "", "");
    }

    public HistoryDetailsMainUI(@NonNull String bookingDate, @NonNull String trxId, @NonNull String totalPrice) {
        this.bookingDate = bookingDate;
        this.trxId = trxId;
        this.totalPrice = totalPrice;
    }

    @NonNull
    public String getBookingDate() {
        return bookingDate;
    }

    @NonNull
    public String getTrxId() {
        return trxId;
    }

    @NonNull
    public String getTotalPrice() {
        return totalPrice;
    }
}
