/*
 * Asks the server for a transaction's status and writes the parsed status and serial number back
 * into local history. Refunds update the matching Realm record in history.realm. Every other type
 * updates the PaymentHistoryElement given to the first constructor, through HistoryDBFacade. A
 * request built with the three-argument constructor has no element, so a non-refund result is only
 * returned and nothing is stored.
 */
package com.zalnovia.appold.network.payment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.db.HistoryDBFacade;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.history.StatusResponse;
import com.zalnovia.appold.domain.history.TransactionStatus;
import com.zalnovia.appold.domain.topup.PaymentHistoryElement;
import com.zalnovia.appold.network.AbstractRequest;
import com.zalnovia.appold.tools.RealmUtils;

import io.realm.Realm;

public class CheckStatusRequest extends AbstractRequest<StatusResponse, PaymentService> {

    public static final String TYPE_TOP_UP = "Topup";
    public static final String TYPE_BILLING = "Billing";
    public static final String TYPE_REFUND = "Cashout";

    private String mTrxId;
    private String mType;

    @Nullable
    private PaymentHistoryElement mHistoryElement;

    /**
     * Element type 1 maps to Billing and any other value to Topup, and the id becomes the
     * transaction id. For example, type 1 with id 42 gives ("Billing", "42"). The element is
     * stored only after the delegated constructor returns.
     */
    public CheckStatusRequest(@NonNull final Context context, @NonNull final PaymentHistoryElement historyElement) {
        this(context, historyElement.getType() == 1 ? TYPE_BILLING : TYPE_TOP_UP, String.valueOf(historyElement.getId()));

        mHistoryElement = historyElement;
    }

    public CheckStatusRequest(@NonNull final Context context, @NonNull String type, @NonNull String trxId) {
        super(context, "Status", StatusResponse.class, PaymentService.class);
        mTrxId = trxId;
        mType = type;
    }

    @Override
    public StatusResponse loadDataFromNetwork() throws Exception {
        final StatusResponse response = getService().checkStatus(mTrxId, mType, getShortLoginParams());

        final String sn = response.getSerialNumber();
        // The server's status text is turned into the int status code that the history records
        // store.
        final int status = TransactionStatus.parseStatus(response.getStatus());

        if (TYPE_REFUND.equals(mType)) {
            // updateRefundStatus requires a non-null serial, so a missing one is stored as an
            // empty string.
            updateRefundStatus(status, sn == null ? "" : sn);
        } else {
            updatePaymentStatus(status, sn);
        }

        return response;
    }

    private void updateRefundStatus(int status, @NonNull String sn) {
        RealmUtils.safeTransaction(getContext(), "history.realm", (Realm realm) -> {
            // Only a record of type 2 with this transaction id is matched, and only the first one.
            // If no record matches, nothing changes.
            final RealmHistoryItem realmHistoryItem = realm.where(RealmHistoryItem.class)
                    .equalTo("type", 2)
                    .equalTo("transactionId", mTrxId)
                    .findFirst();

            if (realmHistoryItem != null) {
                realmHistoryItem.setStatus(status);
                realmHistoryItem.setSerialNumber(sn);
            }
        });
    }

    private void updatePaymentStatus(int status, @Nullable String sn) {
        // No element means there is no local record to update.
        if (mHistoryElement == null) {
            return;
        }

        mHistoryElement.setStatus(status);
        mHistoryElement.setSerialNumber(sn);
        HistoryDBFacade facade = new HistoryDBFacade();
        facade.updateObject(mHistoryElement);
    }
}
