package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * A passenger saved on the server, offered to fill the form; shown by its name.
 */
public class SavedPassengerUI {
    @NonNull
    private final String id;
    @NonNull
    private final String name;

    public SavedPassengerUI(@NonNull String id, @NonNull String name) {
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
