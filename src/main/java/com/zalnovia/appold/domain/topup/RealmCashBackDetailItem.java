/*
 * Stores one cashback entry in Realm as a date, a whole-number amount and a description. Each
 * field is read and written through plain accessors, which Realm's generated proxy overrides for
 * managed objects.
 */
package com.zalnovia.appold.domain.topup;

import java.util.Date;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmCashBackDetailItemRealmProxy.
 */
public class RealmCashBackDetailItem extends RealmObject {

    /**
     * Null until setDate is called; amount instead defaults to 0.
     */
    private Date date;
    private int amount;
    private String description;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
