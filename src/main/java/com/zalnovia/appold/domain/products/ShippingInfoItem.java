/*
 * Holds one place a courier delivers to (country, state, city) as Gson reads it. The List subclass
 * lets a reply be read as a typed list.
 */
package com.zalnovia.appold.domain.products;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A place a courier delivers to (ShippingInfo).
 */
public class ShippingInfoItem {

    @SerializedName("courier")
    private String courier;
    @SerializedName("country")
    private String country;
    @SerializedName("state")
    private String state;
    @SerializedName("city")
    private String city;

    public String getCourier() {
        return courier;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    /**
     * As a named subclass, it keeps its element type at runtime for Gson.
     */
    public static class List extends ArrayList<ShippingInfoItem> {
    }
}
