package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

/**
 * A line of the order's amounts: the ticket type with its quantity, and what it costs.
 */
public class TicketEventAmountUI {
    @NonNull
    private final String label;
    @NonNull
    private final String amount;

    public TicketEventAmountUI(@NonNull String label, @NonNull String amount) {
        this.label = label;
        this.amount = amount;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public String getAmount() {
        return amount;
    }
}
