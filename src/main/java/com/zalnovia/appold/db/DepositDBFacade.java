/*
 * Each public method opens the SQLite helper, runs its statement and closes the helper again, so
 * no connection is held between calls. A deposit row keeps the payment id in its own column for
 * lookups and the whole element as JSON. insertObject writes the row first to get the id, then
 * rewrites the row with the JSON. confirmPayment reads every row of a payment, then rewrites each
 * one as confirmed.
 */
package com.zalnovia.appold.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.zalnovia.app.CApplication;
import com.zalnovia.app.utils.gson.GsonUtils;
import com.zalnovia.appold.net.deposit.DepositJSONElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The deposits made on this device (deposits.db), each stored by its id with its payment id.
 */
public class DepositDBFacade {
    /**
     * Table and column names shared by the schema and the queries.
     */
    private static final String TABLE = "deposits";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_PAYMENT_ID = "payment_id";
    private static final String COLUMN_DATA = "data";

    @NonNull
    private final Helper helper;

    public DepositDBFacade() {
        helper = new Helper(CApplication.getApp());
    }

    /** Stores a new deposit and gives it its id. */
    public void insertObject(@NonNull DepositJSONElement element) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PAYMENT_ID, element.getPaymentId());
        // A placeholder keeps the NOT NULL data column valid until the id is known.
        values.put(COLUMN_DATA, "{}");
        try {
            element.setId(helper.getWritableDatabase().insertOrThrow(TABLE, null, values));
        } finally {
            helper.close();
        }
        // The element now carries its id, so the JSON written by the update includes it.
        updateObject(element);
    }

    public void updateObject(@NonNull DepositJSONElement element) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PAYMENT_ID, element.getPaymentId());
        values.put(COLUMN_DATA, GsonUtils.DEFAULT_GSON.toJson(element, DepositJSONElement.class));
        try {
            helper.getWritableDatabase().update(TABLE, values, COLUMN_ID + " = ?",
                    new String[]{String.valueOf(element.getId())});
        } finally {
            helper.close();
        }
    }

    /** @return whether the deposit was stored */
    public boolean deleteObject(@NonNull DepositJSONElement element) {
        try {
            // An element with no id returns false without touching the table.
            return element.getId() != null && helper.getWritableDatabase().delete(TABLE, COLUMN_ID + " = ?",
                    new String[]{String.valueOf(element.getId())}) > 0;
        } finally {
            helper.close();
        }
    }

    /**
     * Marks the deposits of a payment confirmed.
     *
     * @return whether a deposit of that payment is stored
     */
    public boolean confirmPayment(String paymentId) {
        if (paymentId == null) {
            return false;
        }
        List<DepositJSONElement> found = new ArrayList<>();
        // Rows are collected and the cursor is closed before any update, because updateObject
        // closes the helper that the cursor reads from.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{COLUMN_ID, COLUMN_DATA},
                COLUMN_PAYMENT_ID + " = ?", new String[]{paymentId}, null, null, null)) {
            while (cursor.moveToNext()) {
                DepositJSONElement element = GsonUtils.DEFAULT_GSON.fromJson(cursor.getString(1), DepositJSONElement.class);
                // The id is taken from its column, not from the JSON, so the rewrite targets this
                // row.
                element.setId(cursor.getLong(0));
                found.add(element);
            }
        } finally {
            helper.close();
        }
        for (DepositJSONElement element : found) {
            element.setStatus(DepositJSONElement.STATUS_CONFIRM);
            updateObject(element);
        }
        // False here makes DepositDBRepositoryImpl insert the deposit itself.
        return !found.isEmpty();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "deposits.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The row id is AUTOINCREMENT, so the ids of deleted rows are not reused.
            db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_PAYMENT_ID + " TEXT, " + COLUMN_DATA + " TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
