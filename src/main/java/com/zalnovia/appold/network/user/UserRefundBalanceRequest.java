/*
 * Submits a cash-out refund in a fixed order. It uploads the supporting image with
 * FileUploadRequest while keeping the local file, then posts the bank details and amount. After
 * that it deletes the image, records the refund in the history Realm and returns what
 * updateBalance gives back. An exception from the upload stops the refund from being posted. An
 * exception from either call leaves the file on disk and writes no history.
 */
package com.zalnovia.appold.network.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.user.RefundResponse;
import com.zalnovia.appold.network.AbstractRequest;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.RealmUtils;

import java.io.File;

public class UserRefundBalanceRequest extends AbstractRequest<RefundResponse, UserInterface> {

    private String mBankName;
    private String mAccountNumber;
    private String mRecipientName;
    @NonNull
    private Integer mAmount;
    /**
     * The image supporting the cash-out. It is deleted only after the refund call returns.
     */
    private File mUploadedFile;
    @Nullable
    private String mNote;

    public UserRefundBalanceRequest(@NonNull Context context,
                                    String bankName,
                                    String accountNumber,
                                    String recipientName,
                                    @NonNull Integer amount,
                                    @Nullable String note,
                                    @NonNull File uploadedFile) {
        super(context, "CashOut", RefundResponse.class, UserInterface.class);
        mBankName = bankName;
        mAccountNumber = accountNumber;
        mRecipientName = recipientName;
        mAmount = amount;
        mUploadedFile = uploadedFile;
        mNote = note;
    }

    @Override
    public RefundResponse loadDataFromNetwork() throws Exception {
        // removeAfterSuccess is false so the file survives the upload, and this method deletes it
        // itself once the refund call returns. The upload's response is not used.
        FileUploadRequest uploadRequest = new FileUploadRequest(
                getContext(),
                FileUploadRequest.FileType.TYPE_CASH_OUT,
                mUploadedFile,
                false
        );
        uploadRequest.loadDataFromNetwork();
        // mAmount.toString() turns 50000 into "50000", and a null note leaves the msg field out of
        // the form.
        RefundResponse response = getService().refundBalance(
                mBankName,
                mAccountNumber,
                mRecipientName,
                mAmount.toString(),
                mNote,
                getFullLoginParams()
        );
        mUploadedFile.delete();
        // History is written before updateBalance runs, using the server's transaction id from
        // getTrxId.
        saveToDB(response);
        return updateBalance(response);
    }

    private void saveToDB(@NonNull RefundResponse response) {
        RealmUtils.safeTransaction(getContext(), "history.realm", realm -> {
            final RealmHistoryItem item = realm.createObject(RealmHistoryItem.class);
            item.setUserId(PreferenceSettings.from(getContext()).getRsId());
            item.setTimestamp(System.currentTimeMillis());
            // This history type is 2, while the transfer request writes 3 for its own entries.
            item.setType(2);
            item.setAmount(mAmount);
            item.setServerMessage(response.getMessage());
            item.setTransactionId(response.getTrxId());
            // The bank details and note are stored as keyed entries in the item's request
            // parameters, next to the fixed columns set above.
            RealmUtils.addEntry(realm, item.getRequestParams(), "KEY_BANK", mBankName);
            RealmUtils.addEntry(realm, item.getRequestParams(), "KEY_ACCOUNT", mAccountNumber);
            RealmUtils.addEntry(realm, item.getRequestParams(), "KEY_RECIPIENT", mRecipientName);
            RealmUtils.addEntry(realm, item.getRequestParams(), "KEY_NOTE", mNote);
        });
    }
}
