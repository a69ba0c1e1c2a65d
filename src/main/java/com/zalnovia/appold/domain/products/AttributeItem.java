package com.zalnovia.appold.domain.products;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One choice of a product's attribute (size, colour) and its extra price.
 */
public class AttributeItem {

    @SerializedName("id")
    private String id;

    @SerializedName("description")
    private String description;

    @SerializedName("value")
    private String value;

    @SerializedName("price")
    private int price;

    @SerializedName("status")
    private String status;

    public static class List extends ArrayList<AttributeItem> {
    }
}
