/*
 * Builds the JSON entry for one passenger of a flight booking request. Each setter stores its
 * argument and returns the same object, so a passenger is filled in one chained expression. Gson
 * then writes every field under the key named in its @SerializedName. There are no getters, so the
 * values leave the object only through serialization.
 */
package com.zalnovia.app.data.network.dto.flight;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * One passenger of a FlightBooking request.
 */
public class FlightBookingRequestPassenger {
    @SerializedName("type")
    private String type;
    @SerializedName("salutation")
    private String salutation;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * Kept as text, unlike the Date in FlightPassengerResponse, so the caller must already have
     * formatted the date the way the server expects.
     */
    @SerializedName("birth_date")
    private String birthDate;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("card_number")
    private String cardNumber;
    @SerializedName("card_expiry_date")
    private String cardExpiryDate;
    /**
     * Both flags are strings like every other field, so they go out as the exact text the caller
     * passes rather than as JSON booleans.
     */
    @SerializedName("is_primary")
    private String isPrimary;
    @SerializedName("is_save_data")
    private String isSaveData;

    /**
     * No setter checks its argument: a null or empty string is stored as given.
     */
    @NonNull
    public FlightBookingRequestPassenger setType(String type) {
        this.type = type;
        return this;
    }

    @NonNull
    public FlightBookingRequestPassenger setSalutation(String salutation) {
        this.salutation = salutation;
        return this;
    }

    @NonNull
    public FlightBookingRequestPassenger setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    @NonNull
    public FlightBookingRequestPassenger setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    @NonNull
    public FlightBookingRequestPassenger setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    @NonNull
    public FlightBookingRequestPassenger setEmail(String email) {
        this.email = email;
        return this;
    }

    @NonNull
    public FlightBookingRequestPassenger setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @NonNull
    public FlightBookingRequestPassenger setNationality(String nationality) {
        this.nationality = nationality;
        return this;
    }

    @NonNull
    public FlightBookingRequestPassenger setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    /**
     * Stores the value sent under card_expiry_date.
     */
    @NonNull
    public FlightBookingRequestPassenger setCardExpityDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
        return this;
    }

    @NonNull
    public FlightBookingRequestPassenger setIsPrimary(String isPrimary) {
        this.isPrimary = isPrimary;
        return this;
    }

    @NonNull
    public FlightBookingRequestPassenger setIsSaveData(String isSaveData) {
        this.isSaveData = isSaveData;
        return this;
    }
}
