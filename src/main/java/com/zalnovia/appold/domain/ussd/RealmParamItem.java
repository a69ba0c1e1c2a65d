/*
 * Stores one name and value string pair in Realm; RealmUSSDTransaction keeps a RealmList of these
 * as its params.
 */
package com.zalnovia.appold.domain.ussd;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmParamItemRealmProxy.
 */
public class RealmParamItem extends RealmObject {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
