/*
 * A Realm model of a virtual-account favourite. FavoriteItem.saveToRealm creates these rows and
 * sets userId on each, so one store can hold several users' favourites and they can be told apart
 * by userId.
 */
package com.zalnovia.appold.domain.deposit;

import io.realm.RealmObject;

/**
 * A saved virtual-account favourite of a user (va_favorites.realm).
 */
public class RealmFavoriteItem extends RealmObject {

    /**
     * Not a primary key, and nothing here stops two rows with the same user and account.
     */
    private String userId;
    private String virtualAccount;
    private String lastDigit;
    private String action;
    private String actionDescription;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVirtualAccount() {
        return virtualAccount;
    }

    public void setVirtualAccount(String virtualAccount) {
        this.virtualAccount = virtualAccount;
    }

    public String getLastDigit() {
        return lastDigit;
    }

    public void setLastDigit(String lastDigit) {
        this.lastDigit = lastDigit;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }
}
