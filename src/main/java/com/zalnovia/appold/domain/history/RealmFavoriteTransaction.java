/*
 * Stores a favourite transaction in Realm as plain fields plus a list of RealmEntryItem key/value
 * pairs. On an object that Realm manages, every setter must run inside a write transaction.
 */
package com.zalnovia.appold.domain.history;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A saved favourite transaction of a user (favorites.realm), with its parameters as key/value entries.
 */
public class RealmFavoriteTransaction extends RealmObject {

    private String userId;
    private int type;
    private long timestamp;
    private String name;
    private String transactionId;
    /**
     * An object made with new holds null here until setParams is called. Each entry keeps one key
     * and one value, and this class does nothing to stop two entries sharing a key.
     */
    private RealmList<RealmEntryItem> params;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public RealmList<RealmEntryItem> getParams() {
        return params;
    }

    public void setParams(RealmList<RealmEntryItem> params) {
        this.params = params;
    }
}
