/*
 * Carries the server's reply once a share has been paid or refused, read by Gson through the
 * SerializedName keys. bill_no and item_no name the share that changed. List is a concrete
 * ArrayList type for a JSON array of such replies.
 */
package com.zalnovia.appold.domain.splitbill;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's answer to paying or refusing a share: its new status and the user's balance.
 */
public class SBInboxUpdateResponse {

    @SerializedName("bill_no")
    private String billId;
    @SerializedName("item_no")
    private String itemId;
    @SerializedName("status")
    @SBStatus
    private String status;
    @SerializedName("reason")
    private String reason;
    /**
     * A plain int that stays 0 when the key is absent from the JSON.
     */
    @SerializedName("balance")
    private int balance;

    public String getBillId() {
        return billId;
    }

    public String getItemId() {
        return itemId;
    }

    @SBStatus
    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public int getBalance() {
        return balance;
    }

    public static class List extends ArrayList<SBInboxUpdateResponse> {
    }
}
