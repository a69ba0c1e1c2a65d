/*
 * Billing favorite dialog with the edit_favorite title; getInstance wraps a new instance and an
 * optional template through the base factory.
 */
package com.zalnovia.appold.dialogs.fav;

import android.support.annotation.Nullable;

import app.ediva.bmb.R;

import com.zalnovia.appold.FavoriteTemplate;

public class EditFavBillDialog extends AbstractFavBillDialog {

    public static EditFavBillDialog getInstance(@Nullable FavoriteTemplate favoriteTemplate) {
        return getInstance(new EditFavBillDialog(), favoriteTemplate);
    }

    @Override
    protected int getTitleResID() {
        return R.string.edit_favorite;
    }
}
