package com.zalnovia.appold.domain.friends;

import io.realm.RealmObject;

/**
 * A phone number of a contact who uses the app (cyrus_friends.realm).
 */
public class RealmCyrusFriend extends RealmObject {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
