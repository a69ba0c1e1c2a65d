package com.zalnovia.appold.domain.products;

import com.google.gson.annotations.SerializedName;

import com.zalnovia.appold.domain.NewBalanceMessage;

/**
 * The server's answer to an order: its id, status and total, and the balance after paying it.
 */
public class OrderResultMessage extends NewBalanceMessage {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("status")
    private String status;
    @SerializedName("total_price")
    private int totalPrice;
}
