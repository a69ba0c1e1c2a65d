/*
 * Contract for a screen that lists favorite categories; STUB accepts any list and does nothing.
 */
package com.zalnovia.app.presentation.view.favorite;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.favorite.FavoriteCategoryUI;

import java.util.List;

public interface FavoriteCategoriesView {
    FavoriteCategoriesView STUB = categories -> {};

    void showCategories(@NonNull List<FavoriteCategoryUI> category);

}
