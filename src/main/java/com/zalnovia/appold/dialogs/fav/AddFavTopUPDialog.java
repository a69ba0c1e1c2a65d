/*
 * Top-up favorite dialog with the add_favorite title; getInstance wraps a new instance and an
 * optional starting template through the base factory.
 */
package com.zalnovia.appold.dialogs.fav;

import android.support.annotation.Nullable;

import app.ediva.bmb.R;

import com.zalnovia.appold.FavoriteTemplate;

public class AddFavTopUPDialog extends AbstractFavTopUPDialog {

    public static AddFavTopUPDialog getInstance(@Nullable FavoriteTemplate favoriteTemplate) {
        return getInstance(new AddFavTopUPDialog(), favoriteTemplate);
    }

    @Override
    protected int getTitleResID() {
        return R.string.add_favorite;
    }
}
