package com.zalnovia.app.models.voucher;

import com.google.gson.annotations.SerializedName;

/**
 * A group of vouchers the server sells (VoucherGroup), e.g. one game or one shop.
 */
public class VoucherGroup {
    @SerializedName("id")
    private String id;
    @SerializedName("description")
    private String description;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
