/*
 * A Realm model of a chat contact. It holds the phone number as stored, a separate display form of
 * it, the name, and an int reference id.
 */
package com.zalnovia.appold.domain.chat;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmChatUserRealmProxy.
 */
public class RealmChatUser extends RealmObject {

    private String phone;
    /**
     * Stored separately from phone; nothing here keeps the two in step.
     */
    private String displayPhone;
    private String name;
    private int contactRefId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDisplayPhone() {
        return displayPhone;
    }

    public void setDisplayPhone(String displayPhone) {
        this.displayPhone = displayPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getContactRefId() {
        return contactRefId;
    }

    public void setContactRefId(int contactRefId) {
        this.contactRefId = contactRefId;
    }
}
