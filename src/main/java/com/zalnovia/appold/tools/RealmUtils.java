package com.zalnovia.appold.tools;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalnovia.appold.domain.history.RealmEntryItem;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Realm write transactions that never stay open, and the key/value entries of history rows and
 * favourites.
 */
public final class RealmUtils {

    private RealmUtils() {
    }

    /**
     * Runs the transaction in its own instance of the file, closed afterwards.
     */
    public static void safeTransaction(@NonNull Context context, @NonNull String fileName,
                                       @NonNull Transaction transaction) {
        Realm realm = Realm.getInstance(context, fileName);
        try {
            safeTransaction(realm, transaction);
        } finally {
            realm.close();
        }
    }

    /**
     * Commits what the transaction wrote; if it throws, nothing is kept and the error goes on.
     */
    public static void safeTransaction(@NonNull Realm realm, @NonNull Transaction transaction) {
        realm.beginTransaction();
        try {
            transaction.execute(realm);
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
    }

    /**
     * Appends a key/value entry to the list; needs a write transaction. Realm keeps no null
     * strings, so a null value is kept as "".
     */
    public static void addEntry(@NonNull Realm realm, @NonNull RealmList<RealmEntryItem> list,
                                @NonNull String key, @Nullable String value) {
        RealmEntryItem entry = realm.createObject(RealmEntryItem.class);
        entry.setKey(key);
        entry.setValue(value == null ? "" : value);
        list.add(entry);
    }

    /**
     * The value of the first entry with the key, or null.
     */
    @Nullable
    public static String findValue(@Nullable RealmList<RealmEntryItem> list, @NonNull String key) {
        if (list != null) {
            for (RealmEntryItem entry : list) {
                if (TextUtils.equals(key, entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    public interface Transaction {
        void execute(@NonNull Realm realm);
    }
}
