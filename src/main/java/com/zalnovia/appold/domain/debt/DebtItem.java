package com.zalnovia.appold.domain.debt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A debt recorded with a payment (paid for someone else), until it is marked paid.
 */
public class DebtItem {

    @SerializedName("debt_id")
    private String debtId;

    @SerializedName("receiver")
    private String receiver;

    @SerializedName("amount")
    private int amount;

    @SerializedName("description")
    private String description;

    @SerializedName("date")
    private String date;

    @SerializedName("unpaid")
    private int unpaid;

    public static class List extends ArrayList<DebtItem> {
    }
}
