/*
 * Holds an order's id, status text and total price as Gson reads them. The fields are private and
 * have no getters, so outside this class only reflection can read them.
 */
package com.zalnovia.appold.domain.products;

import com.google.gson.annotations.SerializedName;

/**
 * The status of an order (OrderStatus).
 */
public class OrderStatusMessage {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("status")
    private String status;
    @SerializedName("total_price")
    private int totalPrice;
}
