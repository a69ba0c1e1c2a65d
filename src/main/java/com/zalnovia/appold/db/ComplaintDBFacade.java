package com.zalnovia.appold.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.CApplication;
import com.zalnovia.app.utils.gson.GsonUtils;
import com.zalnovia.appold.domain.Complaint;

/**
 * The complaints the user has sent, one per transaction id, kept on the device.
 */
public class ComplaintDBFacade {

    private static final String STORE = "complaints";

    @NonNull
    private final SharedPreferences mStore;

    public ComplaintDBFacade() {
        mStore = CApplication.getApp().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /**
     * Null when no complaint was sent about this transaction.
     */
    @Nullable
    public Complaint getComplaint(@Nullable String transactionId) {
        String json = transactionId == null ? null : mStore.getString(transactionId, null);
        return json == null ? null : GsonUtils.DEFAULT_GSON.fromJson(json, Complaint.class);
    }

    public void saveComplaint(@NonNull Complaint complaint) {
        mStore.edit()
                .putString(complaint.getTransactionId(), GsonUtils.DEFAULT_GSON.toJson(complaint))
                .apply();
    }
}
