package com.zalnovia.appold.domain.qr;

import com.google.gson.annotations.SerializedName;

/**
 * What a merchant's QR code holds (JSON): the purchase token, its checksum and the merchant.
 */
public class QRCodeScanResult {
    @SerializedName("id")
    private String id;
    @SerializedName("checksum")
    private String checkSum;
    @SerializedName("merchant")
    private String merchant;

    public String getId() {
        return id;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getMerchant() {
        return merchant;
    }
}
