/*
 * Records a finished QR purchase as one entry in history.realm. saveToHistory creates a
 * RealmHistoryItem inside a safe transaction and fills it with the current user id, the purchase
 * id, the current time, fixed type and status codes, the parsed amount and a three-line
 * description. It completes only after safeTransaction returns.
 */
package com.zalnovia.appold.data.repositories.qr;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.RealmUtils;

import io.reactivex.Completable;

public class QRHistoryRepository implements IQRHistoryRepository {

    private static final String TRX_PREFIX = "TRX";

    @NonNull
    private final Context mContext;

    public QRHistoryRepository(@NonNull Context context) {
        mContext = context;
    }


    @NonNull
    @Override
    public Completable saveToHistory(@NonNull QRPurchaseInfo purchaseInfo) {
        return Completable.create(emitter -> {

            RealmUtils.safeTransaction(mContext, "history.realm", realm -> {

                final RealmHistoryItem item = realm.createObject(RealmHistoryItem.class);

                item.setUserId(PreferenceSettings.from(mContext).getRsId());
                item.setTransactionId(purchaseInfo.getId());
                item.setTimestamp(System.currentTimeMillis());
                item.setType(4);
                item.setStatus(1);
                // Integer.parseInt throws NumberFormatException for an amount that isn't a whole
                // number, such as "10.50".
                item.setAmount(Integer.parseInt(purchaseInfo.getAmount()));
                item.setServerMessage(getDescription(purchaseInfo));

            });

            emitter.onComplete();
        });
    }


    /**
     * For example, name "Coffee", description "Latte" and id "42" give "Coffee\nLatte\nTRX 42".
     */
    private String getDescription(@NonNull QRPurchaseInfo purchaseInfo) {
        return purchaseInfo.getName()
                + "\n"
                + purchaseInfo.getDescription()
                + "\n"
                + TRX_PREFIX + " " + purchaseInfo.getId();
    }
}
