/*
 * Writes top-up and bill payments into the shared history Realm and reads them back. insertObject
 * creates a row for the current user and fills gaps with defaults. updateObject finds the row by
 * type and transaction id and changes only its status and serial number. toElement rebuilds a
 * PaymentHistoryElement and parses the id back from text. Number and product are kept in the row's
 * request params under the public keys.
 */
package com.zalnovia.appold.db;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.CApplication;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.history.TransactionStatus;
import com.zalnovia.appold.domain.topup.PaymentHistoryElement;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.RealmUtils;

import io.realm.Realm;

import java.util.Date;

/**
 * Keeps the paid top-ups (type 0) and bills (type 1) in the history Realm beside the other
 * transactions: the element's id is the row's transaction id, its number and product are entries.
 */
public class HistoryDBFacade {

    /**
     * These keys are public, so other classes reading the history params can look up these
     * entries.
     */
    public static final String KEY_MSISDN = "KEY_MSISDN";
    public static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    public static final String KEY_PRODUCT_NAME = "KEY_PRODUCT_NAME";

    private static final String FILE = "history.realm";

    /**
     * A payment just made: it went through unless the element says otherwise.
     */
    public void insertObject(@NonNull PaymentHistoryElement element) {
        RealmUtils.safeTransaction(CApplication.getApp(), FILE, realm -> {
            RealmHistoryItem item = realm.createObject(RealmHistoryItem.class);
            // The row belongs to whoever is logged in when it is written.
            item.setUserId(PreferenceSettings.from(CApplication.getApp()).getRsId());
            item.setType(element.getType());
            item.setTimestamp(element.getPaymentDate() == null
                    ? System.currentTimeMillis() : element.getPaymentDate().getTime());
            item.setTransactionId(String.valueOf(element.getId()));
            item.setAmount(element.getAmount() == null ? 0 : element.getAmount());
            item.setServerMessage(nonNull(element.getFullDescription()));
            item.setSerialNumber(nonNull(element.getSerialNumber()));
            // An UNKNOWN status is saved as SUCCESS. updateObject later writes the server's status
            // exactly as given, UNKNOWN included.
            item.setStatus(element.getStatus() == TransactionStatus.UNKNOWN
                    ? TransactionStatus.SUCCESS : element.getStatus());
            // Null values become empty strings, so every row has all three entries.
            RealmUtils.addEntry(realm, item.getRequestParams(), KEY_MSISDN, nonNull(element.getMsisd()));
            RealmUtils.addEntry(realm, item.getRequestParams(), KEY_PRODUCT_ID, nonNull(element.getProductId()));
            RealmUtils.addEntry(realm, item.getRequestParams(), KEY_PRODUCT_NAME, nonNull(element.getProductName()));
        });
    }

    /**
     * The status and serial number the server now gives the payment.
     */
    public void updateObject(@NonNull PaymentHistoryElement element) {
        RealmUtils.safeTransaction(CApplication.getApp(), FILE, realm -> {
            // The id is turned into text the same way as in insertObject, so the lookup matches
            // the stored transaction id.
            RealmHistoryItem item = find(realm, element.getType(), String.valueOf(element.getId()));
            // A payment with no stored row is left alone; no row is created for it.
            if (item != null) {
                item.setStatus(element.getStatus());
                item.setSerialNumber(nonNull(element.getSerialNumber()));
            }
        });
    }

    /**
     * The payment a top-up or bill row keeps, as an element.
     */
    @NonNull
    public static PaymentHistoryElement toElement(@NonNull RealmHistoryItem item) {
        PaymentHistoryElement element = new PaymentHistoryElement();
        element.setId(parseId(item.getTransactionId()));
        element.setType(item.getType());
        // The timestamp in milliseconds becomes the payment date.
        element.setPaymentDate(new Date(item.getTimestamp()));
        element.setAmount(item.getAmount());
        element.setFullDescription(item.getServerMessage());
        element.setSerialNumber(item.getSerialNumber());
        element.setStatus(item.getStatus());
        element.setMsisd(RealmUtils.findValue(item.getRequestParams(), KEY_MSISDN));
        element.setProductId(RealmUtils.findValue(item.getRequestParams(), KEY_PRODUCT_ID));
        element.setProductName(RealmUtils.findValue(item.getRequestParams(), KEY_PRODUCT_NAME));
        return element;
    }

    @Nullable
    private static RealmHistoryItem find(@NonNull Realm realm, int type, @NonNull String transactionId) {
        // Type and transaction id together pick the row; if several match, the first one found is
        // used.
        return realm.where(RealmHistoryItem.class)
                .equalTo("type", type)
                .equalTo("transactionId", transactionId)
                .findFirst();
    }

    /** Null for a payment saved without an id. */
    @Nullable
    private static Long parseId(@Nullable String transactionId) {
        try {
            // Any text that is not a whole number gives null instead of an exception, so a row
            // whose transaction id is not numeric still loads.
            return transactionId == null ? null : Long.valueOf(transactionId);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @NonNull
    private static String nonNull(@Nullable String value) {
        return value == null ? "" : value;
    }
}
