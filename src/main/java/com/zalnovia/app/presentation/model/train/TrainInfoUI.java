/*
 * Immutable label and value pair for one line of a train's details; both strings are fixed by the
 * constructor and returned unchanged.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

/**
 * One labelled line of a train's details.
 */
public class TrainInfoUI {
    @NonNull
    private final String label;
    @NonNull
    private final String value;

    public TrainInfoUI(@NonNull String label, @NonNull String value) {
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
