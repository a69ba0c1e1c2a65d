package com.zalnovia.app.presentation.model.settings;

import android.support.annotation.NonNull;

import java.util.Arrays;

/**
 * The notification types to choose from (keys and their labels, index by index) and the chosen one.
 */
public class NotificationTypeUI {

    @NonNull
    private final String[] keys;
    @NonNull
    private final String[] summaries;
    @NonNull
    private final String selectedKey;

    public NotificationTypeUI(@NonNull String[] keys, @NonNull String[] summaries,
                              @NonNull String selectedKey) {
        this.keys = keys;
        this.summaries = summaries;
        this.selectedKey = selectedKey;
    }

    @NonNull
    public String[] getKeys() {
        return keys;
    }

    @NonNull
    public String[] getSummaries() {
        return summaries;
    }

    @NonNull
    public String getSelectedKey() {
        return selectedKey;
    }

    /** The label of the chosen key; empty when the key is not among the keys. */
    @NonNull
    public String getSummary() {
        int index = Arrays.asList(keys).indexOf(selectedKey);
        return index < 0 ? "" : summaries[index];
    }
}
