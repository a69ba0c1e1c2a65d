/*
 * Gson fills the fields by their SerializedName keys. A missing key leaves a string null, balance
 * 0 and the flags false. deposit and cash_back are kept as strings, while balance is an int. There
 * are no setters, so the object only changes when Gson parses it.
 */
package com.zalnovia.app.data.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The account data the server answers UserInfo with.
 */
public class UserInfoResponse {
    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String userName;
    @SerializedName("description")
    private String description;
    @SerializedName("contact")
    private String contact;
    @SerializedName("email")
    private String email;
    @SerializedName("profile_image_url")
    private String profileImageURL;
    @SerializedName("deposit")
    private String deposit;
    @SerializedName("ar")
    private String ar;
    @SerializedName("status")
    private String status;
    @SerializedName("price_id")
    private String priceId;
    @SerializedName("level")
    private String level;
    @SerializedName("virtual_account")
    private String virtualAccount;
    @SerializedName("va_permata")
    private String vaPermata;
    @SerializedName("va_mandiri")
    private String vaMandiri;
    @SerializedName("va_niaga")
    private String vaNiaga;
    @SerializedName("cash_back")
    private String cashBack;
    @SerializedName("kodeunik")
    private String kodeunik;
    /**
     * Must fit an int: a value such as 12.5, or one above 2147483647, makes Gson fail the whole
     * response.
     */
    @SerializedName("balance")
    private int balance;
    @SerializedName("has_phone")
    private boolean hasPhone;
    /**
     * false when the key is absent; its getter is needChangePassword, without a get or is prefix.
     */
    @SerializedName("need_change_password")
    private boolean needChangePassword;

    public int getBalance() {
        return balance;
    }

    public boolean getHasPhone() {
        return hasPhone;
    }

    public boolean needChangePassword() {
        return needChangePassword;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getDescription() {
        return description;
    }

    public String getContact() {
        return contact;
    }

    public String getEmail() {
        return email;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getAR() {
        return ar;
    }

    public String getStatus() {
        return status;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getLevel() {
        return level;
    }

    public String getVirtualAccount() {
        return virtualAccount;
    }

    public String getVAPermata() {
        return vaPermata;
    }

    public String getVAMandiri() {
        return vaMandiri;
    }

    public String getVANiaga() {
        return vaNiaga;
    }

    public String getCashBack() {
        return cashBack;
    }

    public String getKodeunik() {
        return kodeunik;
    }
}
