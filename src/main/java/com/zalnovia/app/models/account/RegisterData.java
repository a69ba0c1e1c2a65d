/*
 * Carries the fields of a registration form as strings. Every field starts as an empty string, and
 * each setter returns the same object, so a form can be filled in one chained expression.
 */
package com.zalnovia.app.models.account;

/**
 * A new account: the user's own registration or a downline registered by its upline.
 */
public class RegisterData {
    /**
     * Because of the empty defaults, a getter returns "" rather than null for a field that was
     * never set, unless a setter was given null.
     */
    private String login = "";
    private String password = "";
    private String shopName = "";
    private String contact = "";
    private String email = "";
    private String phoneNumber = "";
    /**
     * level and upLine are plain strings, and no format is checked here.
     */
    private String level = "";
    private String upLine = "";

    public String getLogin() {
        return login;
    }

    /**
     * Setters store the value as given, with no trimming or validation, and return this.
     */
    public RegisterData setLogin(String login) {
        this.login = login;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public RegisterData setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getShopName() {
        return shopName;
    }

    public RegisterData setShopName(String shopName) {
        this.shopName = shopName;
        return this;
    }

    public String getContact() {
        return contact;
    }

    public RegisterData setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public RegisterData setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public RegisterData setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public RegisterData setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getUpLine() {
        return upLine;
    }
}
