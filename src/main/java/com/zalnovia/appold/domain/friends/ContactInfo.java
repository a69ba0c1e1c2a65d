package com.zalnovia.appold.domain.friends;

/**
 * A phone contact: its display name and one phone number.
 */
public class ContactInfo {

    private final String mDisplayName;
    private final String mPhone;

    public ContactInfo(String displayName, String phone) {
        mDisplayName = displayName;
        mPhone = phone;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getPhone() {
        return mPhone;
    }
}
