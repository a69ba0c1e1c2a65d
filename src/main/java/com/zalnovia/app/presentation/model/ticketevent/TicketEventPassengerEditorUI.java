package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.ValueEntity;

import java.util.List;

/**
 * The passenger editor's form as filled from a passenger.
 */
public class TicketEventPassengerEditorUI {
    @NonNull
    private final String firstName;
    @NonNull
    private final String lastName;
    @NonNull
    private final String birthday;
    @NonNull
    private final String phoneNumber;
    @NonNull
    private final String email;
    @NonNull
    private final String cardNumber;
    @NonNull
    private final String cardExpiryDate;
    private final boolean saveData;
    @NonNull
    private final List<ValueEntity> salutations;
    private final int salutationIndex;
    @NonNull
    private final List<ValueEntity> countries;
    private final int nationalityIndex;
    private final boolean showPhoneNumber;
    private final boolean showEmail;

    public TicketEventPassengerEditorUI(@NonNull String firstName, @NonNull String lastName,
                                  @NonNull String birthday, @NonNull String phoneNumber,
                                  @NonNull String email, @NonNull String cardNumber,
                                  @NonNull String cardExpiryDate, boolean saveData,
                                  @NonNull List<ValueEntity> salutations, int salutationIndex,
                                  @NonNull List<ValueEntity> countries, int nationalityIndex,
                                  boolean showPhoneNumber, boolean showEmail) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthday = birthday;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.cardNumber = cardNumber;
        this.cardExpiryDate = cardExpiryDate;
        this.saveData = saveData;
        this.salutations = salutations;
        this.salutationIndex = salutationIndex;
        this.countries = countries;
        this.nationalityIndex = nationalityIndex;
        this.showPhoneNumber = showPhoneNumber;
        this.showEmail = showEmail;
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
    public String getBirthday() {
        return birthday;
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
    public String getCardNumber() {
        return cardNumber;
    }

    @NonNull
    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public boolean isSaveData() {
        return saveData;
    }

    @NonNull
    public List<ValueEntity> getSalutations() {
        return salutations;
    }

    public int getSalutationIndex() {
        return salutationIndex;
    }

    @NonNull
    public List<ValueEntity> getCountries() {
        return countries;
    }

    public int getNationalityIndex() {
        return nationalityIndex;
    }

    public boolean isShowPhoneNumber() {
        return showPhoneNumber;
    }

    public boolean isShowEmail() {
        return showEmail;
    }
}
