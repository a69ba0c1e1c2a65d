/*
 * Carries a picked friend's name and phone. Its container moves the whole pick list through an
 * Intent as one Serializable value. getUserLogin returns the phone itself.
 */
package com.zalnovia.appold.screens.splitbill.model;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picked friend: the phone number is the friend's login.
 */
public class SBFriendData implements Serializable {

    private final String mName;
    private final String mPhone;

    public SBFriendData(String name, String phone) {
        mName = name;
        mPhone = phone;
    }

    public String getUserLogin() {
        return mPhone;
    }

    public String getUserName() {
        return mName;
    }

    /**
     * The picked friends, passable in an Intent.
     */
    public static class ListContainer implements Serializable {

        @NonNull
        private final ArrayList<SBFriendData> mItems;

        public ListContainer(@NonNull List<SBFriendData> items) {
            // Copied into an ArrayList, which is Serializable, so later changes to the caller's
            // list don't reach the container.
            mItems = new ArrayList<>(items);
        }

        @NonNull
        public List<SBFriendData> getItems() {
            return mItems;
        }
    }
}
