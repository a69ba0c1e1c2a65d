package com.zalnovia.appold.screens.splitbill.model;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.splitbill.SBInbox;

/**
 * A share after it was paid or refused: for the screen, the balance shown and the screen's result.
 */
public class SBInboxChangeStatusResult {

    @NonNull
    private final SBInboxDetailsUI mDetailsUI;
    private final int mUserBalance;
    @NonNull
    private final SBInbox mSplitBill;

    public SBInboxChangeStatusResult(@NonNull SBInboxDetailsUI detailsUI, int userBalance, @NonNull SBInbox splitBill) {
        mDetailsUI = detailsUI;
        mUserBalance = userBalance;
        mSplitBill = splitBill;
    }

    @NonNull
    public SBInboxDetailsUI getDetailsUI() {
        return mDetailsUI;
    }

    public int getUserBalance() {
        return mUserBalance;
    }

    @NonNull
    public SBInbox getSplitBill() {
        return mSplitBill;
    }
}
