/*
 * Builds the body of a new split bill. The constructor fixes the subject, total and comment.
 * Shares are added through the list that getItems returns, and Gson then writes the object with
 * the SerializedName keys.
 */
package com.zalnovia.appold.domain.splitbill;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A new split bill as sent in the billdata field: the subject, the total and each share.
 */
public class SplitBillCreate {

    @SerializedName("description")
    private final String description;
    @SerializedName("total_amount")
    private final int totalAmount;
    @SerializedName("comment")
    private final String comment;
    /**
     * Final and created empty, so every bill starts with no shares and the list object itself is
     * never replaced.
     */
    @SerializedName("items")
    private final List<Item> items = new ArrayList<>();

    public SplitBillCreate(String description, int totalAmount, String comment) {
        this.description = description;
        this.totalAmount = totalAmount;
        this.comment = comment;
    }

    /**
     * Returns the field's own list; adding to it is the only way to attach shares, so add them all
     * before the object is serialised.
     */
    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        @SerializedName("login")
        private final String login;
        @SerializedName("name")
        private final String name;
        @SerializedName("amount")
        private final int amount;

        public Item(String login, String name, int amount) {
            this.login = login;
            this.name = name;
            this.amount = amount;
        }
    }
}
