/*
 * A Realm model of one chat message: its time as a long, its text, and two int codes for status
 * and type, all reached through plain getters and setters.
 */
package com.zalnovia.appold.domain.chat;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmChatMessageRealmProxy.
 */
public class RealmChatMessage extends RealmObject {

    private long timestamp;
    private String message;
    /**
     * status and type are raw ints, and no constants here restrict their values.
     */
    private int status;
    private int type;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
