/*
 * Stores one logged transaction in Realm with its user id, imsi, time, ussdRequestId, type code
 * and text content. On an object that Realm manages, setters must run inside a write transaction.
 */
package com.zalnovia.appold.domain.jabber;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmLogTransactionRealmProxy.
 */
public class RealmLogTransaction extends RealmObject {

    private String userId;
    private String imsi;
    private long timestamp;
    /**
     * A long, which is 0 on a new object until setUssdRequestId is called.
     */
    private long ussdRequestId;
    private int type;
    /**
     * Free text. This class sets no length or format rule on it.
     */
    private String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getUssdRequestId() {
        return ussdRequestId;
    }

    public void setUssdRequestId(long ussdRequestId) {
        this.ussdRequestId = ussdRequestId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
