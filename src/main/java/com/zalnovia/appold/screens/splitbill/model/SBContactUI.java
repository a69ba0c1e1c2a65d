/*
 * Holds one phone contact for the friends picker, with setters that return the same object so
 * calls can be chained. Name and phone are never null, because the setters turn null into "". That
 * lets compareTo order contacts by name, ignoring case, and then by phone without null checks.
 */
package com.zalnovia.appold.screens.splitbill.model;

import android.support.annotation.NonNull;

/**
 * A phone contact in the friends picker: whether it is picked and whether it has an account.
 * Contacts sort by name, then phone.
 */
public class SBContactUI implements Comparable<SBContactUI>, Cloneable {

    @NonNull
    private String mName = "";
    @NonNull
    private String mPhoneNumber = "";
    private boolean mSelected;
    private boolean mHasCyrusAccount;

    @NonNull
    public String getName() {
        return mName;
    }

    @NonNull
    public SBContactUI setName(String name) {
        mName = name == null ? "" : name;
        return this;
    }

    @NonNull
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @NonNull
    public SBContactUI setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber == null ? "" : phoneNumber;
        return this;
    }

    public boolean isSelected() {
        return mSelected;
    }

    @NonNull
    public SBContactUI setSelected(boolean selected) {
        mSelected = selected;
        return this;
    }

    public boolean isHasCyrusAccount() {
        return mHasCyrusAccount;
    }

    public void setHasCyrusAccount(boolean hasCyrusAccount) {
        mHasCyrusAccount = hasCyrusAccount;
    }

    @Override
    public SBContactUI clone() {
        try {
            // A field-by-field copy. With only strings and booleans, changing the copy's selection
            // leaves the original unchanged. The catch cannot run, since the class is Cloneable.
            return (SBContactUI) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int compareTo(@NonNull SBContactUI other) {
        int byName = mName.compareToIgnoreCase(other.mName);
        // For "anna"/"+2" against "Anna"/"+1", the names tie when case is ignored, so the phone
        // decides and "+1" sorts first. Phones compare case-sensitively.
        return byName != 0 ? byName : mPhoneNumber.compareTo(other.mPhoneNumber);
    }
}
