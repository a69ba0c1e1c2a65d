/*
 * Models a split bill the user owns, as Gson reads it: the bill with its overall SBFinalStatus and
 * a list of Item shares, each with its own SBStatus and reason. Both the bill and its items are
 * Serializable, so the whole tree can be passed as one object. Nothing here keeps the bill's
 * status in step with its items' statuses; each is taken as the JSON gives it.
 */
package com.zalnovia.appold.domain.splitbill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A split bill the user has created, with each friend's share, as the server keeps it.
 */
public class SplitBill implements Serializable {

    @SerializedName("bill_no")
    private String id;
    @SerializedName("description")
    private String description;
    @SerializedName("total_amount")
    private int totalAmount;
    @SerializedName("comment")
    private String comment;
    /**
     * One of the SBFinalStatus strings; the annotation is source-only, so the value is not checked
     * at run time.
     */
    @SerializedName("status")
    @SBFinalStatus
    private String status;
    @SerializedName("date")
    private String date;
    /**
     * Starts as an empty list, so getItems does not return null when the JSON has no items key at
     * all.
     */
    @SerializedName("items")
    private ArrayList<Item> items = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getComment() {
        return comment;
    }

    @SBFinalStatus
    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the field's own list, not a copy, so changes made through it change this bill.
     */
    public java.util.List<Item> getItems() {
        return items;
    }

    /**
     * One friend's share.
     */
    public static class Item implements Serializable {
        @SerializedName("item_no")
        private String id;
        @SerializedName("login")
        private String login;
        @SerializedName("name")
        private String name;
        @SerializedName("amount")
        private int amount;
        /**
         * One of the SBStatus strings for this share alone; like the bill's status, it is not
         * checked at run time.
         */
        @SerializedName("status")
        @SBStatus
        private String status;
        @SerializedName("reason")
        private String reason;

        public String getId() {
            return id;
        }

        public String getLogin() {
            return login;
        }

        public String getName() {
            return name;
        }

        public int getAmount() {
            return amount;
        }

        @SBStatus
        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class List extends ArrayList<SplitBill> {
    }
}
