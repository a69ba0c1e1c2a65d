/*
 * Keeps one USSD exchange in Realm: the command sent, the reply text, an int status and a long id,
 * plus startDate and lifeTimeEnd as long values. The class only stores these values. Nothing here
 * assigns ids, compares the two times or moves the status on.
 */
package com.zalnovia.appold.domain.ussd;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmUSSDRealmProxy.
 */
public class RealmUSSD extends RealmObject {

    /**
     * A plain long that is 0 until setId is called; without a primary-key annotation, Realm does
     * not keep it unique.
     */
    private long id;
    private int status;
    private String ussdCommand;
    private String ussdResponse;
    /**
     * Both times are longs with no unit fixed here, so whatever reads them must use the same unit
     * as whatever wrote them.
     */
    private long startDate;
    private long lifeTimeEnd;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUssdCommand() {
        return ussdCommand;
    }

    public void setUssdCommand(String ussdCommand) {
        this.ussdCommand = ussdCommand;
    }

    public String getUssdResponse() {
        return ussdResponse;
    }

    public void setUssdResponse(String ussdResponse) {
        this.ussdResponse = ussdResponse;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getLifeTimeEnd() {
        return lifeTimeEnd;
    }

    public void setLifeTimeEnd(long lifeTimeEnd) {
        this.lifeTimeEnd = lifeTimeEnd;
    }
}
