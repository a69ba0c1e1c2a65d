package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * A passenger of a past booking (flight, train or event tickets).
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
    @NonNull
    private final String phoneNumber;
    @NonNull
    private final String email;
    private final boolean showPhoneNumber;
    private final boolean showEmail;

    public HistoryPassengerItemUI(@NonNull String passengerName, @NonNull String birthDay,
                                  @NonNull String nationality, @NonNull String cardNumber,
                                  @NonNull String phoneNumber, @NonNull String email,
                                  boolean showPhoneNumber, boolean showEmail) {
        this.passengerName = passengerName;
        this.birthDay = birthDay;
        this.nationality = nationality;
        this.cardNumber = cardNumber;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.showPhoneNumber = showPhoneNumber;
        this.showEmail = showEmail;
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

    public boolean isShowPhoneNumber() {
        return showPhoneNumber;
    }

    public boolean isShowEmail() {
        return showEmail;
    }
}
