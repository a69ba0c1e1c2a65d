package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * A choice of the sort dialog: its name and the sort order type it picks.
 */
public class SortOrderUI {
    @NonNull
    private final String name;
    private final int sortOrder;

    public SortOrderUI(@NonNull String name, int sortOrder) {
        this.name = name;
        this.sortOrder = sortOrder;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
