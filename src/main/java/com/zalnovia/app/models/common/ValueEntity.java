package com.zalnovia.app.models.common;

import android.support.annotation.NonNull;

/**
 * A choice of a list: the value sent to the server and the name shown for it.
 */
public class ValueEntity {
    @NonNull
    private final String value;
    @NonNull
    private final String name;

    public ValueEntity(@NonNull String value, @NonNull String name) {
        this.value = value;
        this.name = name;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
