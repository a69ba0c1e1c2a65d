package com.zalnovia.app.models.account;

import android.support.annotation.NonNull;

/**
 * The fields of a new account, for a self-registration or a downline registered by its upline.
 */
public class RegisterData {
    @NonNull
    private String login = "";
    @NonNull
    private String password = "";
    @NonNull
    private String shopName = "";
    @NonNull
    private String contact = "";
    @NonNull
    private String email = "";
    @NonNull
    private String phoneNumber = "";
    @NonNull
    private String level = "";
    @NonNull
    private String upLine = "";

    @NonNull
    public String getLogin() {
        return login;
    }

    public RegisterData setLogin(@NonNull String login) {
        this.login = login;
        return this;
    }

    @NonNull
    public String getPassword() {
        return password;
    }

    public RegisterData setPassword(@NonNull String password) {
        this.password = password;
        return this;
    }

    @NonNull
    public String getShopName() {
        return shopName;
    }

    public RegisterData setShopName(@NonNull String shopName) {
        this.shopName = shopName;
        return this;
    }

    @NonNull
    public String getContact() {
        return contact;
    }

    public RegisterData setContact(@NonNull String contact) {
        this.contact = contact;
        return this;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    public RegisterData setEmail(@NonNull String email) {
        this.email = email;
        return this;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public RegisterData setPhoneNumber(@NonNull String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    @NonNull
    public String getLevel() {
        return level;
    }

    public RegisterData setLevel(@NonNull String level) {
        this.level = level;
        return this;
    }

    @NonNull
    public String getUpLine() {
        return upLine;
    }
}
