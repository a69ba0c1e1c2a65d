package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

/**
 * A passenger card of the order screen.
 */
public class TicketEventOrderPassengerInfoItemUI {
    @NonNull
    private final String passengerId;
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
    @NonNull
    private final String editButtonName;
    private final boolean showUserInfo;
    private final boolean showPrimaryUserGroup;

    public TicketEventOrderPassengerInfoItemUI(@NonNull String passengerId, @NonNull String passengerName,
                                         @NonNull String birthDay, @NonNull String nationality,
                                         @NonNull String cardNumber, @NonNull String phoneNumber,
                                         @NonNull String email, @NonNull String editButtonName,
                                         boolean showUserInfo, boolean showPrimaryUserGroup) {
        this.passengerId = passengerId;
        this.passengerName = passengerName;
        this.birthDay = birthDay;
        this.nationality = nationality;
        this.cardNumber = cardNumber;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.editButtonName = editButtonName;
        this.showUserInfo = showUserInfo;
        this.showPrimaryUserGroup = showPrimaryUserGroup;
    }

    @NonNull
    public String getPassengerId() {
        return passengerId;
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

    @NonNull
    public String getEditButtonName() {
        return editButtonName;
    }

    public boolean isShowUserInfo() {
        return showUserInfo;
    }

    public boolean isShowPrimaryUserGroup() {
        return showPrimaryUserGroup;
    }
}
