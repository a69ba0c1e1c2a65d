/*
 * Holds the form data of one passenger. The id, type and primary flag are fixed when the object is
 * made; every other field changes through setters that return the object for chaining. Text
 * setters turn null into "", so the text fields are never null and hasFilled can test them with
 * TextUtils.isEmpty alone. copyFrom moves the personal data of another passenger into this one
 * without changing its id, type or primary flag.
 */
package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Date;

/**
 * One passenger of an order ("adult", "child" or "infant"). The primary passenger is the contact
 * of the booking and also gives a phone number and an e-mail.
 */
public class PassengerInfo {
    /**
     * Key for FlightOrderInfo.getPassenger lookups, compared with equals.
     */
    @NonNull
    private final String id;
    @NonNull
    private final String type;
    /**
     * Decides whether hasFilled also asks for a phone number and an e-mail.
     */
    private final boolean primary;

    @NonNull
    private String salutation = "";
    @NonNull
    private String firstName = "";
    @NonNull
    private String lastName = "";
    @NonNull
    private String phone = "";
    @NonNull
    private String email = "";
    @NonNull
    private String nationality = "";
    @NonNull
    private String cardNumber = "";
    /**
     * Null until chosen; hasFilled treats a null birth date as unfilled.
     */
    @Nullable
    private Date birthDate;
    /**
     * Not checked by hasFilled, so a missing expiry date does not block completion.
     */
    @Nullable
    private Date expiryDate;
    private boolean storeForTheFuture;

    public PassengerInfo(@NonNull String id, @NonNull String type, boolean primary) {
        this.id = id;
        this.type = type;
        this.primary = primary;
    }

    /**
     * Takes the personal data of another passenger; the id, type and primary flag stay.
     */
    @NonNull
    public PassengerInfo copyFrom(@NonNull PassengerInfo other) {
        // Phone and e-mail are copied even when this passenger is not primary; they are kept there
        // but not required.
        salutation = other.salutation;
        firstName = other.firstName;
        lastName = other.lastName;
        phone = other.phone;
        email = other.email;
        nationality = other.nationality;
        cardNumber = other.cardNumber;
        // The Date objects are shared with the other passenger, not duplicated, so mutating one
        // Date changes both.
        birthDate = other.birthDate;
        expiryDate = other.expiryDate;
        storeForTheFuture = other.storeForTheFuture;
        return this;
    }

    /**
     * True when every field the booking needs is set: phone and e-mail only for the primary one.
     */
    public boolean hasFilled() {
        // Example: a non-primary child with all six fields set but no phone passes; the same data
        // on the primary passenger fails until phone and e-mail are set. storeForTheFuture has no
        // effect on the result.
        boolean filled = !TextUtils.isEmpty(salutation) && !TextUtils.isEmpty(firstName)
                && !TextUtils.isEmpty(lastName) && birthDate != null
                && !TextUtils.isEmpty(nationality) && !TextUtils.isEmpty(cardNumber);
        if (primary) {
            filled = filled && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email);
        }
        return filled;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public boolean isPrimary() {
        return primary;
    }

    @NonNull
    public String getSalutation() {
        return salutation;
    }

    @NonNull
    public PassengerInfo setSalutation(@Nullable String salutation) {
        // Null becomes "" so the field keeps its non-null rule.
        this.salutation = salutation == null ? "" : salutation;
        return this;
    }

    @NonNull
    public String getFirstName() {
        return firstName;
    }

    @NonNull
    public PassengerInfo setFirstName(@Nullable String firstName) {
        this.firstName = firstName == null ? "" : firstName;
        return this;
    }

    @NonNull
    public String getLastName() {
        return lastName;
    }

    @NonNull
    public PassengerInfo setLastName(@Nullable String lastName) {
        this.lastName = lastName == null ? "" : lastName;
        return this;
    }

    @NonNull
    public String getPhone() {
        return phone;
    }

    @NonNull
    public PassengerInfo setPhone(@Nullable String phone) {
        this.phone = phone == null ? "" : phone;
        return this;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    @NonNull
    public PassengerInfo setEmail(@Nullable String email) {
        this.email = email == null ? "" : email;
        return this;
    }

    @NonNull
    public String getNationality() {
        return nationality;
    }

    @NonNull
    public PassengerInfo setNationality(@Nullable String nationality) {
        this.nationality = nationality == null ? "" : nationality;
        return this;
    }

    @NonNull
    public String getCardNumber() {
        return cardNumber;
    }

    @NonNull
    public PassengerInfo setCardNumber(@Nullable String cardNumber) {
        this.cardNumber = cardNumber == null ? "" : cardNumber;
        return this;
    }

    @Nullable
    public Date getBirthDate() {
        return birthDate;
    }

    @NonNull
    public PassengerInfo setBirthDate(@Nullable Date birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    @Nullable
    public Date getExpiryDate() {
        return expiryDate;
    }

    @NonNull
    public PassengerInfo setExpiryDate(@Nullable Date expiryDate) {
        this.expiryDate = expiryDate;
        return this;
    }

    public boolean isStoreForTheFuture() {
        return storeForTheFuture;
    }

    @NonNull
    public PassengerInfo setStoreForTheFuture(boolean storeForTheFuture) {
        this.storeForTheFuture = storeForTheFuture;
        return this;
    }
}
