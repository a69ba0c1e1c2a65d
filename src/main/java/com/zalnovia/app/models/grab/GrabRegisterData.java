/*
 * Holds the fields of a registration form as mutable text with chaining setters. Each setter
 * passes its value through orEmpty, so every getter returns a non-null string and an unset or
 * cleared field reads as "". No field is checked for format or length.
 */
package com.zalnovia.app.models.grab;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A Grab driver's registration as the form filled it. A field left null reads as "".
 */
public class GrabRegisterData {

    @NonNull
    private String firstName = "";
    @NonNull
    private String lastName = "";
    @NonNull
    private String phoneNumber = "";
    @NonNull
    private String email = "";
    @NonNull
    private String country = "";
    @NonNull
    private String state = "";
    @NonNull
    private String city = "";

    /**
     * Shared by all seven setters so the non-null rule lives in one place; a blank or whitespace
     * string is kept as it is, and only null is replaced.
     */
    @NonNull
    private static String orEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    @NonNull
    public String getFirstName() {
        return firstName;
    }

    @NonNull
    public GrabRegisterData setFirstName(@Nullable String firstName) {
        // Returning this lets a form write setFirstName(a).setLastName(b) in one chain.
        this.firstName = orEmpty(firstName);
        return this;
    }

    @NonNull
    public String getLastName() {
        return lastName;
    }

    @NonNull
    public GrabRegisterData setLastName(@Nullable String lastName) {
        this.lastName = orEmpty(lastName);
        return this;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @NonNull
    public GrabRegisterData setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = orEmpty(phoneNumber);
        return this;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    @NonNull
    public GrabRegisterData setEmail(@Nullable String email) {
        this.email = orEmpty(email);
        return this;
    }

    @NonNull
    public String getCountry() {
        return country;
    }

    @NonNull
    public GrabRegisterData setCountry(@Nullable String country) {
        this.country = orEmpty(country);
        return this;
    }

    @NonNull
    public String getState() {
        return state;
    }

    @NonNull
    public GrabRegisterData setState(@Nullable String state) {
        this.state = orEmpty(state);
        return this;
    }

    @NonNull
    public String getCity() {
        return city;
    }

    @NonNull
    public GrabRegisterData setCity(@Nullable String city) {
        this.city = orEmpty(city);
        return this;
    }
}
