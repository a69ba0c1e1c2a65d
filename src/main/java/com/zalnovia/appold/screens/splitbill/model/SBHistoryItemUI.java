/*
 * Holds one row of the split-bill history or inbox, with every field fixed at construction.
 * Identity rests only on the bill id, so a row rebuilt with a new status or amount still equals
 * the old one.
 */
package com.zalnovia.appold.screens.splitbill.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * One row of the split-bill history or inbox; rows are the same when their bill ids are.
 */
public class SBHistoryItemUI {

    @NonNull
    private final String mId;
    private final String mTitle;
    private final String mSubtitle;
    private final int mAmount;
    private final String mStatus;
    /** "yyyy-MM-dd HH:mm:ss", so it sorts as text. */
    private final String mDate;

    public SBHistoryItemUI(@NonNull String id, String title, String subtitle, int amount, String status,
                           String date) {
        mId = id;
        mTitle = title;
        mSubtitle = subtitle;
        mAmount = amount;
        mStatus = status;
        // Null becomes "" so dates can always be compared as text without null checks.
        mDate = date == null ? "" : date;
    }

    @NonNull
    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public int getAmount() {
        return mAmount;
    }

    public String getStatus() {
        return mStatus;
    }

    @NonNull
    public String getDate() {
        return mDate;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals is null-safe, though the id is declared non-null. hashCode uses the
        // same id, as HashSet and HashMap need.
        return o instanceof SBHistoryItemUI && TextUtils.equals(mId, ((SBHistoryItemUI) o).mId);
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }
}
