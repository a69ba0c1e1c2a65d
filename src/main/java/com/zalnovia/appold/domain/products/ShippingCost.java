package com.zalnovia.appold.domain.products;

import com.google.gson.annotations.SerializedName;

/**
 * What a courier asks to deliver a weight to a city.
 */
public class ShippingCost {

    @SerializedName("courier")
    private String courier;
    @SerializedName("cost")
    private int cost;
}
