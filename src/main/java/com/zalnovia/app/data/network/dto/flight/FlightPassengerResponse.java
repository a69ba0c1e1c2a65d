/*
 * Holds one passenger as Gson reads it from a server answer, exposed through getters only. String
 * fields start as empty strings, so a key missing from the JSON leaves "" rather than null, while
 * the two Date fields stay null when absent. The nested List class gives a list of passengers a
 * concrete type that can be named as a deserialization target.
 */
package com.zalnovia.app.data.network.dto.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * A passenger the server keeps for the user (FlightPassengers), or one of a paid booking.
 */
public class FlightPassengerResponse {
    @SerializedName("id")
    @NonNull
    private String id = "";
    @SerializedName("type")
    @NonNull
    private String type = "";
    @SerializedName("salutation")
    @NonNull
    private String salutation = "";
    @SerializedName("first_name")
    @NonNull
    private String firstName = "";
    @SerializedName("last_name")
    @NonNull
    private String lastName = "";
    @SerializedName("phone")
    @NonNull
    private String phone = "";
    @SerializedName("email")
    @NonNull
    private String email = "";
    @SerializedName("nationality")
    @NonNull
    private String nationality = "";
    /**
     * Parsed into a Date by whichever Gson reads the answer, so the text must match that
     * instance's date handling; a missing key leaves null.
     */
    @SerializedName("birth_date")
    @Nullable
    private Date birthDate;
    @SerializedName("card_number")
    @NonNull
    private String cardNumber = "";
    @SerializedName("card_expiry_date")
    @Nullable
    private Date cardExpiryDate;

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    public String getSalutation() {
        return salutation;
    }

    @NonNull
    public String getFirstName() {
        return firstName;
    }

    @NonNull
    public String getLastName() {
        return lastName;
    }

    @NonNull
    public String getPhone() {
        return phone;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    @NonNull
    public String getNationality() {
        return nationality;
    }

    @Nullable
    public Date getBirthDate() {
        return birthDate;
    }

    @NonNull
    public String getCardNumber() {
        return cardNumber;
    }

    @Nullable
    public Date getCardExpiryDate() {
        return cardExpiryDate;
    }

    /**
     * Because it extends ArrayList with a fixed element type, Gson finds the element type from the
     * superclass, so no TypeToken is needed.
     */
    public static class List extends ArrayList<FlightPassengerResponse> {
    }
}
