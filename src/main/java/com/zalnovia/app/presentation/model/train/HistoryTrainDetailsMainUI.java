/*
 * Immutable booking date, total price and passengers strings for a past train booking. The
 * no-argument constructor delegates to the full one with three empty strings, so a placeholder has
 * the same shape as loaded data.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

/**
 * The head of a past train booking; empty until loaded.
 */
public class HistoryTrainDetailsMainUI {
    @NonNull
    private final String bookingDate;
    @NonNull
    private final String totalPrice;
    @NonNull
    private final String passengers;

    /**
     * Lets the screen bind this before the booking is loaded; every getter then returns empty
     * text.
     */
    public HistoryTrainDetailsMainUI() {
        this("", "", "");
    }

    public HistoryTrainDetailsMainUI(@NonNull String bookingDate, @NonNull String totalPrice,
                                     @NonNull String passengers) {
        this.bookingDate = bookingDate;
        this.totalPrice = totalPrice;
        this.passengers = passengers;
    }

    @NonNull
    public String getBookingDate() {
        return bookingDate;
    }

    @NonNull
    public String getTotalPrice() {
        return totalPrice;
    }

    @NonNull
    public String getPassengers() {
        return passengers;
    }
}
