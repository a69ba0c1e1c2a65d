/*
 * Holds one share of another user's split bill as Gson reads it from JSON through the
 * SerializedName keys. It is Serializable so the whole share can be passed between components as
 * one object. Only status and reason have setters, so they are the only fields that can change
 * after reading. SBInbox.List is a concrete ArrayList subclass, so Gson can read a JSON array into
 * it without a type token.
 */
package com.zalnovia.appold.domain.splitbill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A share of someone else's split bill that the user is asked to pay.
 */
public class SBInbox implements Serializable {

    @SerializedName("bill_no")
    private String billId;
    @SerializedName("item_no")
    private String itemId;
    @SerializedName("description")
    private String description;
    @SerializedName("owner_name")
    private String ownerName;
    /**
     * total_amount is the whole bill and amount is this user's share; both are ints, so a key
     * missing from the JSON leaves 0.
     */
    @SerializedName("total_amount")
    private int totalAmount;
    @SerializedName("amount")
    private int amount;
    @SerializedName("comment")
    private String comment;
    /**
     * Meant to hold one of the SBStatus strings, but that annotation is kept only in source, so
     * nothing checks at run time what Gson or setStatus put here.
     */
    @SerializedName("status")
    @SBStatus
    private String status;
    @SerializedName("reason")
    private String reason;
    @SerializedName("date")
    private String date;

    public String getBillId() {
        return billId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getDescription() {
        return description;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    @SBStatus
    public String getStatus() {
        return status;
    }

    public void setStatus(@SBStatus String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDate() {
        return date;
    }

    public static class List extends ArrayList<SBInbox> {
    }
}
