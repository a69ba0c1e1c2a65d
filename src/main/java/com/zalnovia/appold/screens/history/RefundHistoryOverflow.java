package com.zalnovia.appold.screens.history;

import android.support.annotation.NonNull;

import app.ediva.bmb.R;

import com.zalnovia.appold.domain.event.OnHistoryRepeatEvent;
import com.zalnovia.appold.network.payment.CheckStatusRequest;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.tools.AppTools;

import de.greenrobot.event.EventBus;

/**
 * The menu of a cash-out to a bank account (type 2): another cash-out, its status from the bank
 * (kept in the row), a complaint, and its printout.
 */
public class RefundHistoryOverflow extends AbstractHistoryOverflow {

    public RefundHistoryOverflow(@NonNull GeneralActivity generalActivity, @NonNull String transactionId) {
        super(generalActivity, transactionId);
    }

    @Override
    protected int getType() {
        return 2;
    }

    @Override
    protected int getRepeatTitle() {
        return R.string.repeat_cash_out;
    }

    @Override
    protected void onRepeat() {
        EventBus.getDefault().post(new OnHistoryRepeatEvent("DEPOSIT", null));
    }

    @Override
    protected void onStatus() {
        onStatusSelected(CheckStatusRequest.TYPE_REFUND);
    }

    @Override
    protected void onComplaint() {
        onComplainSelected(getTransactionId(), AppTools.getUserMsisdn());
    }

    @Override
    protected void onPrintout(@NonNull String transactionId) {
        onDetails();
    }
}
