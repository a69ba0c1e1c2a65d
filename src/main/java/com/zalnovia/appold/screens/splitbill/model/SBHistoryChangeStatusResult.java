package com.zalnovia.appold.screens.splitbill.model;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.splitbill.SplitBill;

/**
 * A split bill after a share's status changed: for the screen and for the screen's result.
 */
public class SBHistoryChangeStatusResult {

    @NonNull
    private final SBHistoryDetailsUI mDetailsUI;
    @NonNull
    private final SplitBill mSplitBill;

    public SBHistoryChangeStatusResult(@NonNull SBHistoryDetailsUI detailsUI, @NonNull SplitBill splitBill) {
        mDetailsUI = detailsUI;
        mSplitBill = splitBill;
    }

    @NonNull
    public SBHistoryDetailsUI getDetailsUI() {
        return mDetailsUI;
    }

    @NonNull
    public SplitBill getSplitBill() {
        return mSplitBill;
    }
}
