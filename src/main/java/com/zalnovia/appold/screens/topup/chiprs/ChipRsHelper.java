/*
 * executeUssd first stores a pending RealmUSSDTransaction tagged with the top-up's id, then dials
 * the code. From Android 8.0 on it uses TelephonyManager.sendUssdRequest, and saveReply writes the
 * reply onto that transaction; on older systems it sends an ACTION_CALL to the dialler. Each Realm
 * access opens the USSD Realm file, runs one write transaction and closes it. The two methods meet
 * only through the "id" parameter and the SYNC_PENDING status.
 */
package com.zalnovia.appold.screens.topup.chiprs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalnovia.app.domain.ussd.USSDInteractorImpl;
import com.zalnovia.appold.domain.ussd.RealmParamItem;
import com.zalnovia.appold.domain.ussd.RealmUSSDTransaction;
import com.zalnovia.appold.settings.PreferenceSettings;

import io.realm.Realm;

/**
 * Chip RS: dials a top-up's USSD code on the agent's own SIM. The transaction is kept in
 * ussd.realm; the operator's reply is saved to it when it comes, and the USSD synchronisation
 * sends it to the server later.
 */
public final class ChipRsHelper {

    private static final String LOG_TAG = ChipRsHelper.class.getName();

    private ChipRsHelper() {
    }

    public static void executeUssd(@NonNull Context context, @NonNull String trxId, @NonNull String ussd) {
        // The application context is held by the callback and used to start the dialler, so no
        // activity is held while the reply is pending.
        final Context appContext = context.getApplicationContext();
        // Saved before dialing, so a record exists even when the request fails or is refused.
        saveTransaction(appContext, trxId, ussd);
        TelephonyManager telephony = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // sendUssdRequest exists from API 26; a null TelephonyManager also falls back to the
            // dialler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && telephony != null) {
                // The reply callback runs on the main thread through the Handler given as the last
                // argument.
                telephony.sendUssdRequest(ussd, new TelephonyManager.UssdResponseCallback() {
                    @Override
                    public void onReceiveUssdResponse(TelephonyManager manager, String request, CharSequence response) {
                        saveReply(appContext, trxId, String.valueOf(response));
                    }

                    @Override
                    public void onReceiveUssdResponseFailed(TelephonyManager manager, String request, int failureCode) {
                        // A failure is only logged; the transaction stays pending with an empty
                        // reply.
                        Log.w(LOG_TAG, "USSD " + request + " failed: " + failureCode);
                    }
                }, new Handler(Looper.getMainLooper()));
            } else {
                // The reply shows on the dialler's screen, where the accessibility service reads it.
                appContext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(ussd)))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (SecurityException e) {
            // Both paths need the call permission. Without it nothing is dialed, but the
            // transaction saved above remains.
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    private static void saveTransaction(@NonNull Context context, @NonNull String trxId, @NonNull String ussd) {
        Realm realm = Realm.getInstance(context, USSDInteractorImpl.REALM_FILE);
        try {
            realm.beginTransaction();
            RealmUSSDTransaction transaction = realm.createObject(RealmUSSDTransaction.class);
            String userId = PreferenceSettings.from(context).getRsId();
            // A missing RS id is stored as an empty string.
            transaction.setUserId(userId == null ? "" : userId);
            transaction.setSimType("");
            transaction.setUssdCommand(ussd);
            transaction.setDescription("");
            // The same code goes into both the command and the request fields.
            transaction.setUssdRequest(ussd);
            transaction.setUssdResponse("");
            transaction.setTime(System.currentTimeMillis());
            transaction.setSyncStatus(USSDInteractorImpl.SYNC_PENDING);
            // The top-up id is kept as a parameter named "id", which is the key saveReply looks
            // for.
            RealmParamItem id = realm.createObject(RealmParamItem.class);
            id.setName("id");
            id.setValue(trxId);
            transaction.getParams().add(id);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /** Keeps the operator's reply on the transaction, for the next synchronisation. */
    static void saveReply(@NonNull Context context, @NonNull String trxId, @NonNull String reply) {
        Realm realm = Realm.getInstance(context, USSDInteractorImpl.REALM_FILE);
        try {
            realm.beginTransaction();
            // Only pending transactions are searched, so a reply that arrives after the
            // transaction was synchronised is not stored. Every pending transaction with a
            // matching id gets the reply.
            for (RealmUSSDTransaction transaction : realm.where(RealmUSSDTransaction.class)
                    .equalTo("syncStatus", USSDInteractorImpl.SYNC_PENDING).findAll()) {
                for (RealmParamItem param : transaction.getParams()) {
                    if ("id".equals(param.getName()) && trxId.equals(param.getValue())) {
                        transaction.setUssdResponse(reply);
                    }
                }
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }
}
