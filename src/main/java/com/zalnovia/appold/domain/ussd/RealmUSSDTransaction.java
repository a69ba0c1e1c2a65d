/*
 * Records one USSD transaction in Realm: who ran it, on which SIM type, the command with its
 * description, the request sent, the response received, the time and a sync status. Its extra
 * parameters are kept as a RealmList of RealmParamItem. Every field has a plain getter and setter,
 * so the record enforces no rules of its own.
 */
package com.zalnovia.appold.domain.ussd;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmUSSDTransactionRealmProxy.
 */
public class RealmUSSDTransaction extends RealmObject {

    private String userId;
    private String simType;
    private String ussdCommand;
    private String description;
    private String ussdRequest;
    private String ussdResponse;
    /**
     * A long with no unit fixed here; it is 0 until setTime is called.
     */
    private long time;
    /**
     * An int that is 0 until setSyncStatus is called; its other values are not defined in this
     * class.
     */
    private int syncStatus;
    /**
     * On a new, unmanaged object this stays null until setParams is called, so check it before
     * adding items through getParams.
     */
    private RealmList<RealmParamItem> params;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSimType() {
        return simType;
    }

    public void setSimType(String simType) {
        this.simType = simType;
    }

    public String getUssdCommand() {
        return ussdCommand;
    }

    public void setUssdCommand(String ussdCommand) {
        this.ussdCommand = ussdCommand;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUssdRequest() {
        return ussdRequest;
    }

    public void setUssdRequest(String ussdRequest) {
        this.ussdRequest = ussdRequest;
    }

    public String getUssdResponse() {
        return ussdResponse;
    }

    public void setUssdResponse(String ussdResponse) {
        this.ussdResponse = ussdResponse;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public RealmList<RealmParamItem> getParams() {
        return params;
    }

    public void setParams(RealmList<RealmParamItem> params) {
        this.params = params;
    }
}
