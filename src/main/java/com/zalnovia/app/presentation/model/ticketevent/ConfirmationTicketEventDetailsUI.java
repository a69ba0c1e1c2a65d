/*
 * Immutable label and value pair for one line on the event confirmation screen. Both strings are
 * fixed by the constructor and returned unchanged, so any formatting must be done before
 * construction.
 */
package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

/**
 * A labelled line of the booked tickets on the confirmation screen.
 */
public class ConfirmationTicketEventDetailsUI {
    @NonNull
    private final String label;
    @NonNull
    private final String value;

    public ConfirmationTicketEventDetailsUI(@NonNull String label, @NonNull String value) {
        this.label = label;
        this.value = value;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public String getValue() {
        return value;
    }
}
