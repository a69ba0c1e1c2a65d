/*
 * Describes one split bill the user created. The bill's fields are set in the constructor and
 * never change, and the per-friend shares are added afterwards. getItems returns the share list
 * itself, so callers add to it directly. Amounts are whole numbers and statuses are plain strings,
 * with no checks here.
 */
package com.zalnovia.appold.screens.splitbill.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the user's split bills with each friend's share.
 */
public class SBHistoryDetailsUI {

    private final String mDescription;
    private final int mTotalAmount;
    private final String mStatus;
    private final String mDate;
    private final String mComment;
    /**
     * Starts empty and is never replaced; getItems hands out this list itself, not a copy.
     */
    @NonNull
    private final List<Item> mItems = new ArrayList<>();

    public SBHistoryDetailsUI(String description, int totalAmount, String status, String date, String comment) {
        mDescription = description;
        mTotalAmount = totalAmount;
        mStatus = status;
        mDate = date;
        mComment = comment;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getTotalAmount() {
        return mTotalAmount;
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

    @NonNull
    public List<Item> getItems() {
        return mItems;
    }

    /**
     * One friend's share and its status.
     */
    public static class Item {
        /**
         * All fields are set once in the constructor, so a share with a changed status needs a new
         * Item.
         */
        private final String mId;
        private final String mName;
        private final int mAmount;
        private final String mStatus;
        private final String mReason;

        public Item(String id, String name, int amount, String status, String reason) {
            mId = id;
            mName = name;
            mAmount = amount;
            mStatus = status;
            mReason = reason;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public int getAmount() {
            return mAmount;
        }

        public String getStatus() {
            return mStatus;
        }

        public String getReason() {
            return mReason;
        }
    }
}
