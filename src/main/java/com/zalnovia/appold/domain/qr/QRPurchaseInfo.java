package com.zalnovia.appold.domain.qr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The purchase a scanned QR code stands for, as the server describes it (WalletPurchaseInfo).
 */
public class QRPurchaseInfo implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("amount")
    private String amount;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
