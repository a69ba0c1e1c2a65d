/*
 * One passenger of a paid booking as final display strings. Whether the phone number and email are
 * shown is computed from their text, not stored.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * A passenger of a paid booking; the contact data shows only where there is some.
 */
public class HistoryPassengerItemUI {
    @NonNull
    private final String passengerName;
    @NonNull
    private final String birthDay;
    @NonNull
    private final String nationality;
    @NonNull
    private final String cardNumber;
    /**
     * An empty string marks a missing number. A null would make isShowPhoneNumber throw a
     * NullPointerException despite the annotation.
     */
    @NonNull
    private final String phoneNumber;
    @NonNull
    private final String email;

    public HistoryPassengerItemUI(@NonNull String passengerName, @NonNull String birthDay,
                                  @NonNull String nationality, @NonNull String cardNumber,
                                  @NonNull String phoneNumber, @NonNull String email) {
        this.passengerName = passengerName;
        this.birthDay = birthDay;
        this.nationality = nationality;
        this.cardNumber = cardNumber;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    @NonNull
    public String getPassengerName() {
        return passengerName;
    }

    @NonNull
    public String getBirthDay() {
        return birthDay;
    }

    @NonNull
    public String getNationality() {
        return nationality;
    }

    @NonNull
    public String getCardNumber() {
        return cardNumber;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    /**
     * isEmpty checks length alone, so "" gives false but " " gives true. A number made only of
     * spaces would still be shown.
     */
    public boolean isShowPhoneNumber() {
        return !phoneNumber.isEmpty();
    }

    /**
     * Follows the same rule as isShowPhoneNumber: any email of length one or more counts as
     * present.
     */
    public boolean isShowEmail() {
        return !email.isEmpty();
    }
}
