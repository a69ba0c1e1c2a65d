/*
 * Gson fills the four fields from the server's favourite JSON. saveToRealm copies them into a new
 * RealmFavoriteItem tagged with the user id from PreferenceSettings.
 */
package com.zalnovia.appold.domain.deposit;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.appold.settings.PreferenceSettings;

import java.util.ArrayList;

import io.realm.Realm;

/**
 * A virtual-account favourite as the server answers GetVaFavourite.
 */
public class FavoriteItem {
    @SerializedName("vanumber")
    private String virtualAccount;
    @SerializedName("last_digit")
    private String lastDigit;
    @SerializedName("action")
    private String action;
    @SerializedName("action_description")
    private String actionDescription;

    /** Stores the favourite for the logged-in user, inside the caller's transaction. */
    public void saveToRealm(Context context, Realm realm) {
        // createObject must run inside a write transaction the caller has already opened. Each
        // call adds a new row, so saving the same favourite twice stores two copies.
        RealmFavoriteItem item = realm.createObject(RealmFavoriteItem.class);
        item.setUserId(PreferenceSettings.from(context).getRsId());
        item.setVirtualAccount(virtualAccount);
        item.setLastDigit(lastDigit);
        item.setAction(action);
        item.setActionDescription(actionDescription);
    }

    public static class List extends ArrayList<FavoriteItem> {
    }
}
