package com.zalnovia.app.models.voucher;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One voucher of a group and its price (VoucherPrice); its id is the product id a Topup orders.
 */
public class VoucherPrice implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("description")
    private String description;
    @SerializedName("description_long")
    private String descriptionLong;
    @SerializedName("group_description")
    private String groupDescription;
    @SerializedName("price")
    private Integer price;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionLong() {
        return descriptionLong;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public Integer getPrice() {
        return price;
    }
}
