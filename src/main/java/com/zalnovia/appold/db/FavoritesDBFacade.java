/*
 * Copies the server's favourites into the favourites Realm and back. saveAll replaces the current
 * user's rows in one safeTransaction, and toTemplate rebuilds a FavoriteTemplate from a row.
 * Number, operator and product id are stored in the row's params as entries under fixed keys, and
 * are read back with RealmUtils.findValue.
 */
package com.zalnovia.appold.db;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.FavoriteTemplate;
import com.zalnovia.appold.domain.history.RealmFavoriteTransaction;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.RealmUtils;

/**
 * The server's favourites of the user, kept in the favourites Realm for the favourites list: the
 * favourite's id is the row's timestamp (its key within user and type), its number, operator and
 * product are entries.
 */
public class FavoritesDBFacade {

    /**
     * Keys of the params entries; saveAll and the readers must use the same ones.
     */
    private static final String KEY_NUMBER = "KEY_NUMBER";
    private static final String KEY_OPERATOR = "KEY_OPERATOR";
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";

    @NonNull
    private final Context mContext;

    public FavoritesDBFacade(@NonNull Context context) {
        mContext = context;
    }

    /**
     * The user's rows are replaced by these favourites.
     */
    public void saveAll(@NonNull Iterable<FavoriteTemplate> templates) {
        // The user id is read once, so the delete and every new row use the same one.
        final String userId = PreferenceSettings.from(mContext).getRsId();
        RealmUtils.safeTransaction(mContext, "favorites.realm", realm -> {
            // Removing the user's old rows first means favourites dropped on the server do not
            // linger, and other users' rows are left untouched.
            realm.where(RealmFavoriteTransaction.class).equalTo("userId", userId).findAll().clear();
            for (FavoriteTemplate template : templates) {
                RealmFavoriteTransaction favorite = realm.createObject(RealmFavoriteTransaction.class);
                favorite.setUserId(userId);
                favorite.setType(template.getType());
                favorite.setTimestamp(template.getId() == null ? 0 : template.getId());
                favorite.setTransactionId(String.valueOf(template.getId()));
                favorite.setName(nonNull(template.getTemplateName()));
                // Null values are stored as empty strings, so each row always has all three
                // entries.
                RealmUtils.addEntry(realm, favorite.getParams(), KEY_NUMBER, nonNull(template.getNumber()));
                RealmUtils.addEntry(realm, favorite.getParams(), KEY_OPERATOR, nonNull(template.getOperator()));
                RealmUtils.addEntry(realm, favorite.getParams(), KEY_PRODUCT_ID, nonNull(template.getProductId()));
            }
        });
    }

    @NonNull
    public static FavoriteTemplate toTemplate(@NonNull RealmFavoriteTransaction favorite) {
        FavoriteTemplate template = new FavoriteTemplate();
        // The id comes back from the timestamp, not from the transaction id text.
        template.setId(favorite.getTimestamp());
        template.setType(favorite.getType());
        template.setTemplateName(favorite.getName());
        template.setPhoneNumber(getNumber(favorite));
        template.setOperator(RealmUtils.findValue(favorite.getParams(), KEY_OPERATOR));
        // Only the product id goes back to null when empty. A template saved with a null product
        // id reads back null, while a null number or operator reads back as an empty string.
        template.setProductId(emptyToNull(RealmUtils.findValue(favorite.getParams(), KEY_PRODUCT_ID)));
        return template;
    }

    public static String getNumber(@NonNull RealmFavoriteTransaction favorite) {
        return RealmUtils.findValue(favorite.getParams(), KEY_NUMBER);
    }

    public static String getOperator(@NonNull RealmFavoriteTransaction favorite) {
        return RealmUtils.findValue(favorite.getParams(), KEY_OPERATOR);
    }

    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    @NonNull
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
