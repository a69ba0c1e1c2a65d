/*
 * Holds a share of another person's split bill for the inbox details, with every field fixed at
 * construction. The bill's whole total and this user's share are kept apart as two whole numbers.
 * Beyond the getters, the only logic is isPayable, which decides from the status text alone.
 */
package com.zalnovia.appold.screens.splitbill.model;

import android.support.annotation.NonNull;

/**
 * A share of someone else's split bill, as the inbox details show it.
 */
public class SBInboxDetailsUI {

    private final String mBillItemId;
    private final String mDescription;
    private final String mOwnerName;
    private final int mTotalAmount;
    private final int mAmountToPay;
    private final String mStatus;
    private final String mDate;
    private final String mComment;
    private final String mReason;

    public SBInboxDetailsUI(String billItemId, String description, String ownerName, int totalAmount,
                            int amountToPay, String status, String date, String comment, String reason) {
        mBillItemId = billItemId;
        mDescription = description;
        mOwnerName = ownerName;
        mTotalAmount = totalAmount;
        mAmountToPay = amountToPay;
        mStatus = status;
        mDate = date;
        mComment = comment;
        mReason = reason;
    }

    public String getBillItemId() {
        return mBillItemId;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getOwnerName() {
        return mOwnerName;
    }

    public int getTotalAmount() {
        return mTotalAmount;
    }

    public int getAmountToPay() {
        return mAmountToPay;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getDate() {
        return mDate;
    }

    public String getComment() {
        return mComment;
    }

    public String getReason() {
        return mReason;
    }

    /** Only an unpaid share can be paid or refused. */
    public boolean isPayable() {
        // The match is exact and case-sensitive, so "unpaid" or a null status both give false.
        // Calling equals on the literal keeps a null status from throwing.
        return "Unpaid".equals(mStatus);
    }
}
