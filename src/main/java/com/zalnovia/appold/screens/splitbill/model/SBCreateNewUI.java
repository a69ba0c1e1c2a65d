/*
 * Holds the second step of a new split bill as plain text fields plus the friends with their
 * shares. The friend list is created once and handed out live by getFriendItems, so callers fill
 * and edit it in place rather than replacing it. Each share stays the text as typed and is never
 * null.
 */
package com.zalnovia.appold.screens.splitbill.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The second step of a new split bill: each friend's share of the total, and a comment.
 */
public class SBCreateNewUI {

    private String mTotalAmount;
    private String mDescription;
    private String mFriends;
    private String mComment;
    /**
     * Final and never replaced, so a list obtained from getFriendItems stays in step with this
     * object.
     */
    @NonNull
    private final List<FriendItem> mFriendItems = new ArrayList<>();

    public String getTotalAmount() {
        return mTotalAmount;
    }

    @NonNull
    public SBCreateNewUI setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    @NonNull
    public SBCreateNewUI setDescription(String description) {
        mDescription = description;
        return this;
    }

    public String getFriends() {
        return mFriends;
    }

    public void setFriends(String friends) {
        mFriends = friends;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    @NonNull
    public List<FriendItem> getFriendItems() {
        return mFriendItems;
    }

    /**
     * One friend's share; a friend is known by login.
     */
    public static class FriendItem {

        private final String mLogin;
        private final String mName;
        /**
         * Starts as "" so a friend with no share typed yet still yields a non-null amount.
         */
        @NonNull
        private String mAmount = "";

        public FriendItem(String login, String name) {
            mLogin = login;
            mName = name;
        }

        public String getLogin() {
            return mLogin;
        }

        public String getName() {
            return mName;
        }

        @NonNull
        public String getAmount() {
            return mAmount;
        }

        public void setAmount(String amount) {
            mAmount = amount == null ? "" : amount;
        }

        @Override
        public boolean equals(Object o) {
            // Equality uses the login alone, so the same friend with a different name or amount
            // still matches in List.contains or indexOf. Two null logins count as equal.
            return o instanceof FriendItem && TextUtils.equals(mLogin, ((FriendItem) o).mLogin);
        }

        @Override
        public int hashCode() {
            // Consistent with equals: built from the login alone, with 0 for a null login.
            return mLogin == null ? 0 : mLogin.hashCode();
        }
    }
}
