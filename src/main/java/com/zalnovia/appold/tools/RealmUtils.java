package com.zalnovia.appold.tools;

import android.content.Context;

import com.zalnovia.appold.domain.history.RealmEntryItem;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Helpers for the Realm files: write transactions that roll back on failure, and the key/value
 * entries of history items and favourites.
 */
public final class RealmUtils {

    private RealmUtils() {
    }

    /** A piece of work done inside one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** Opens the file, runs the work in a transaction (rolled back if it throws) and closes it. */
    public static void safeTransaction(Context context, String fileName, Transaction transaction) {
        Realm realm = Realm.getInstance(context, fileName);
        try {
            safeTransaction(realm, transaction);
        } finally {
            realm.close();
        }
    }

    /** Runs the work in a transaction of an open Realm, rolled back if it throws. */
    public static void safeTransaction(Realm realm, Transaction transaction) {
        realm.beginTransaction();
        try {
            transaction.execute(realm);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    /** Appends a key/value entry to the list (inside a transaction); Realm keeps no null, so a null value is "". */
    public static void addEntry(Realm realm, RealmList<RealmEntryItem> list, String key, String value) {
        RealmEntryItem entry = realm.createObject(RealmEntryItem.class);
        entry.setKey(key);
        entry.setValue(value == null ? "" : value);
        list.add(entry);
    }

    /** The value of the first entry with the key; null when there is none. */
    public static String findValue(RealmList<RealmEntryItem> list, String key) {
        for (RealmEntryItem entry : list) {
            if (key.equals(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
