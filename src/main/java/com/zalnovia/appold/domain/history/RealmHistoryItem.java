/*
 * Stores one history entry in Realm: who made it, its type, time, id, amount, the server's
 * message, its serial number, a status code and the request's key/value parameters. On an object
 * that Realm manages, setters must run inside a write transaction.
 */
package com.zalnovia.appold.domain.history;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One entry of the transaction history (history.realm), with its request parameters as key/value entries.
 */
public class RealmHistoryItem extends RealmObject {

    private String userId;
    private int type;
    private long timestamp;
    private String transactionId;
    /**
     * An int, so amounts are whole units up to Integer.MAX_VALUE.
     */
    private int amount;
    private String serverMessage;
    /**
     * An int code. A new object holds 0, the value of TransactionStatus.UNKNOWN. parseStatus trims
     * and lower-cases server text, so " Sukses " becomes "sukses" and maps to SUCCESS, which is 1.
     */
    private int status;
    private String serialNumber;
    /**
     * Null on an object made with new until setRequestParams is called.
     */
    private RealmList<RealmEntryItem> requestParams;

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

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public RealmList<RealmEntryItem> getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(RealmList<RealmEntryItem> requestParams) {
        this.requestParams = requestParams;
    }
}
