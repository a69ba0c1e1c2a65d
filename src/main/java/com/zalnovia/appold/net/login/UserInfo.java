/*
 * Holds one account from the UserInfo answer, filled by Gson through the SerializedName keys when
 * LoginReader parses the array. The class has no setters and no logic. Each value is what the JSON
 * carried, or the field's default when a key is absent: null for strings, 0 for balance and false
 * for hasPhone.
 */
package com.zalnovia.appold.net.login;

import com.google.gson.annotations.SerializedName;

/**
 * The account data the server answers to UserInfo (one element of the answer's list).
 */
public class UserInfo {
    /**
     * Gson reads the id from either the id key or the rs_id key into this one field.
     */
    @SerializedName(value = "id", alternate = {"rs_id"})
    private String rs_id;
    @SerializedName("description")
    private String description;
    @SerializedName("contact")
    private String contact;
    @SerializedName("email")
    private String email;
    /**
     * The key string, not the field name, binds the JSON value, so renaming the field leaves
     * parsing unchanged.
     */
    @SerializedName("profile_image_url")
    private String profilePic;
    @SerializedName("deposit")
    private String deposit;
    @SerializedName("ar")
    private String ar;
    @SerializedName("status")
    private String status;
    @SerializedName("price_id")
    private String price_id;
    /**
     * Read as a number from the JSON; an absent key leaves 0, which can't be told apart from a
     * real zero balance.
     */
    @SerializedName("balance")
    private int balance;
    @SerializedName("level")
    private String level;
    @SerializedName("has_phone")
    private boolean hasPhone;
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
    private String kodeUnik;

    public String getRs_id() {
        return rs_id;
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

    public String getProfilePic() {
        return profilePic;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getAr() {
        return ar;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice_id() {
        return price_id;
    }

    public int getBalance() {
        return balance;
    }

    public String getLevel() {
        return level;
    }

    public boolean getHasPhone() {
        return hasPhone;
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

    public String getKodeUnik() {
        return kodeUnik;
    }
}
