package com.zalnovia.app.presentation.model.favorite;

import android.support.annotation.NonNull;

/**
 * One favourite category as the list shows it.
 */
public class FavoriteCategoryUI {

    @NonNull
    private final String title;
    /** The favourites' transaction type: 0 top-ups, 1 bills. */
    private final int type;

    public FavoriteCategoryUI(@NonNull String title, int type) {
        this.title = title;
        this.type = type;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
