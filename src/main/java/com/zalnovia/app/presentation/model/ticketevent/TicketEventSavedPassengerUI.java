package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

/**
 * A saved passenger offered in the picker; shown by its name.
 */
public class TicketEventSavedPassengerUI {
    @NonNull
    private final String id;
    @NonNull
    private final String name;

    public TicketEventSavedPassengerUI(@NonNull String id, @NonNull String name) {
        this.id = id;
        this.name = name;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
