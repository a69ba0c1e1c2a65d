package com.zalnovia.app.presentation.model.favorite;

import android.support.annotation.NonNull;

/**
 * One favourite category as the list shows it.
 */
public class FavoriteCategoryUI {

    @NonNull
    private final String title;

    public FavoriteCategoryUI(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public String getTitle() {
        return title;
    }
}
