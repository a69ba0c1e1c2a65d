/*
 * Transfers balance to a phone number. It posts the transfer with a debt flag derived from whether
 * a debt receiver was given, then applies the reply through updateBalance. Finally it records the
 * transfer in the history Realm under a locally built id and returns that id wrapped in a
 * TransferResponse.
 */
package com.zalnovia.appold.network.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalnovia.app.Constants;
import com.zalnovia.appold.domain.NewBalanceMessage;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.transfer.TransferResponse;
import com.zalnovia.appold.network.AbstractRequest;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.RealmUtils;

/**
 * Implements Constants so that TRUE and FALSE can be used unqualified below.
 */
public class UserTransferBalanceRequest extends AbstractRequest<TransferResponse, UserInterface> implements Constants{

    private String mPhone;
    @NonNull private Integer mAmount;
    @Nullable private String mNote;
    /**
     * A null or empty value means the transfer carries no debt.
     */
    @Nullable private String mDebtReceiver;

    public UserTransferBalanceRequest(@NonNull Context context,
                                      @NonNull String phone,
                                      @NonNull Integer amount,
                                      @Nullable String note,
                                      @Nullable String debtReceiver) {
        super(context, "TransferDeposit", TransferResponse.class, UserInterface.class);
        mPhone = phone;
        mAmount = amount;
        mNote = note;
        mDebtReceiver = debtReceiver;
    }

    @Override
    public TransferResponse loadDataFromNetwork() throws Exception {
        // The debt flag is FALSE for a null or "" receiver and TRUE for any other value, such as
        // "abc". The receiver itself is still sent, and Retrofit drops it when it is null.
        NewBalanceMessage response = getService().transferBalance(
                mPhone,
                String.valueOf(mAmount),
                mNote,
                TextUtils.isEmpty(mDebtReceiver) ? FALSE : TRUE,
                mDebtReceiver,
                getFullLoginParams()
        );
        // The return value is ignored. The balance update has already run if writing the history
        // fails afterwards.
        updateBalance(response);
        String trxId = saveToDB(response);
        return new TransferResponse(trxId);
    }

    private String saveToDB(@NonNull NewBalanceMessage response) {
        // A lambda cannot assign a local variable, so the id is passed out through this builder.
        // If the lambda never runs, the returned id is empty.
        StringBuilder builder = new StringBuilder();
        RealmUtils.safeTransaction(getContext(), "history.realm", realm -> {
            final RealmHistoryItem item = realm.createObject(RealmHistoryItem.class);
            item.setUserId(PreferenceSettings.from(getContext()).getRsId());
            item.setTimestamp(System.currentTimeMillis());
            item.setType(3);
            item.setAmount(mAmount);
            item.setServerMessage(response.getMessage());
            // The id is built locally from the timestamp set above, so a timestamp of 12345 gives
            // "LOCAL_12345".
            item.setTransactionId("LOCAL_" + String.valueOf(item.getTimestamp()));
            RealmUtils.addEntry(realm, item.getRequestParams(), "KEY_PHONE", mPhone);
            RealmUtils.addEntry(realm, item.getRequestParams(), "KEY_NOTE", mNote);
            RealmUtils.addEntry(realm, item.getRequestParams(), "KEY_DEBT_RECEIVER", mDebtReceiver);
            builder.append(item.getTransactionId());
        });
        return builder.toString();
    }
}
