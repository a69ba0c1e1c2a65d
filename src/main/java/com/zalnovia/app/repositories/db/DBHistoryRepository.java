/*
 * Saves one payment record in a plain void call. Of its arguments, only the serial number may be
 * null.
 */
package com.zalnovia.app.repositories.db;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * The local payment history (history.realm).
 */
public interface DBHistoryRepository {

    void save(int type, @NonNull String transactionId, @NonNull String message, int amount,
              @Nullable String serialNumber, @NonNull Map<String, String> requestParams);
}
