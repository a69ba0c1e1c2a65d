/*
 * Carries the settings the server returns, filled by Gson from the JSON key on each field. There
 * are no setters, so nothing in this class changes a value after parsing.
 */
package com.zalnovia.appold.domain.general;

import com.google.gson.annotations.SerializedName;

/**
 * The app's settings the server hands out at start (/web/bmbconfig.asp).
 */
public class GeneralConfig {
    @SerializedName("ad_url")
    private String adUrl;
    @SerializedName("promo_text")
    private String promoText;
    @SerializedName("bank_info")
    private String bankInfo;
    /**
     * An int, so a reply without this key reads as 0.
     */
    @SerializedName("min_credit_card_amount")
    private int minCreditCardAmount;
    @SerializedName("paypal_product")
    private String payPalProduct;
    /**
     * If the key is missing from the reply, this stays false and the three ixvilin strings below
     * stay null.
     */
    @SerializedName("ixvilin_processing")
    private boolean ixviLinProcessing;
    @SerializedName("ixvilin_api_key")
    private String ixviLinAPIKey;
    @SerializedName("ixvilin_mid")
    private String ixviLinMID;
    @SerializedName("ixvilin_client_key")
    private String ixviLinClientKey;

    public String getAdUrl() {
        return adUrl;
    }

    public String getPromoText() {
        return promoText;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public int getMinCreditCardAmount() {
        return minCreditCardAmount;
    }

    public String getPayPalProduct() {
        return payPalProduct;
    }

    public boolean isIxviLinProcessing() {
        return ixviLinProcessing;
    }

    public String getIxviLinAPIKey() {
        return ixviLinAPIKey;
    }

    public String getIxviLinMID() {
        return ixviLinMID;
    }

    public String getIxviLinClientKey() {
        return ixviLinClientKey;
    }
}
