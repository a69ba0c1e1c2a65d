/*
 * Gson model of one shipping-info entry, filled by the SerializedName keys; an absent key leaves
 * its field null. Its four values match a ShippingInfo row, so a list of these can be copied into
 * rows for ShippingInfoDao.replaceAll.
 */
package com.zalnovia.app.data.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One place a courier delivers to, as the shipping-info command lists it.
 */
public class ShippingInfoResponse {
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
}
