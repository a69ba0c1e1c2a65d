package com.zalnovia.app.models.common;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a payment: the server's message and the balance left.
 */
public class BalanceResponse extends StatusResponse {
    @SerializedName("balance")
    private int balance;

    public int getBalance() {
        return balance;
    }
}
