package com.zalnovia.appold.domain;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a command that changes the user's balance, with the balance after it.
 */
public class NewBalanceMessage extends SuccessMessage {
    @SerializedName("new_balance")
    private int newBalance;

    public int getNewBalance() {
        return newBalance;
    }
}
