/*
 * Writes one transaction record per save call into the Realm file "history.realm". The record is
 * created and filled inside RealmUtils.safeTransaction, using the call's arguments plus the
 * current user id from PreferenceSettings and the current time. Each request parameter is then
 * copied into the record's own parameter collection.
 */
package com.zalnovia.app.repositories.db;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.RealmUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * @see DBHistoryRepository
 */
public class DBHistoryRepositoryImpl implements DBHistoryRepository {
    @NonNull
    private final Context context;

    @Inject
    public DBHistoryRepositoryImpl(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void save(int type, @NonNull String transactionId, @NonNull String message, int amount,
                     @Nullable String serialNumber, @NonNull Map<String, String> requestParams) {
        RealmUtils.safeTransaction(context, "history.realm", realm -> {
            RealmHistoryItem item = realm.createObject(RealmHistoryItem.class);

            item.setUserId(PreferenceSettings.from(context).getRsId());
            item.setTimestamp(System.currentTimeMillis());
            item.setType(type);
            item.setTransactionId(transactionId);
            item.setAmount(amount);
            item.setServerMessage(message);
            // A missing serial number is stored as an empty string.
            item.setSerialNumber(serialNumber == null ? "" : serialNumber);
            item.setStatus(1);

            // Entries are added in the map's iteration order through RealmUtils.addEntry, inside
            // the same transaction; an empty map leaves the collection empty.
            for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                RealmUtils.addEntry(realm, item.getRequestParams(), entry.getKey(), entry.getValue());
            }
        });
    }
}
