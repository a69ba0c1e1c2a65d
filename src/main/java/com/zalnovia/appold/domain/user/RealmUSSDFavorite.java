/*
 * Holds one saved USSD command for Realm: the command text, a name for it, the userId it belongs
 * to and a long timestamp. Each field is read and written through plain accessors.
 */
package com.zalnovia.appold.domain.user;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmUSSDFavoriteRealmProxy.
 */
public class RealmUSSDFavorite extends RealmObject {

    /**
     * A long with no unit fixed here; it is 0 until setTimestamp is called.
     */
    private long timestamp;
    private String userId;
    private String name;
    private String command;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
