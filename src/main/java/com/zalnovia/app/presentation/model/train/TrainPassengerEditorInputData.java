/*
 * Mutable holder for the values the train passenger editor collects. Every string starts empty and
 * saveData starts false, and each setter returns this, so a caller can fill it in one chain such
 * as new TrainPassengerEditorInputData().setFirstName(a).setLastName(b).setSaveData(true). A field
 * whose setter is never called keeps its default, so it reads as empty text rather than null.
 */
package com.zalnovia.app.presentation.model.train;

import android.support.annotation.NonNull;

/**
 * What the passenger editor's fields hold when saved.
 */
public class TrainPassengerEditorInputData {
    /**
     * Each string field starts empty so its getter returns text even when the matching setter was
     * never called.
     */
    @NonNull
    private String salutation = "";
    @NonNull
    private String firstName = "";
    @NonNull
    private String lastName = "";
    @NonNull
    private String phoneNumber = "";
    @NonNull
    private String email = "";
    @NonNull
    private String nationality = "";
    /**
     * Stored as entered text; no length, digit or format checks are done in this class.
     */
    @NonNull
    private String cardNumber = "";
    /**
     * Defaults to false as an unset Java boolean; only setSaveData changes it.
     */
    private boolean saveData;

    @NonNull
    public String getSalutation() {
        return salutation;
    }

    /**
     * Returns this same instance, not a copy, so every call in a chain updates one object.
     */
    @NonNull
    public TrainPassengerEditorInputData setSalutation(@NonNull String salutation) {
        this.salutation = salutation;
        return this;
    }

    @NonNull
    public String getFirstName() {
        return firstName;
    }

    @NonNull
    public TrainPassengerEditorInputData setFirstName(@NonNull String firstName) {
        this.firstName = firstName;
        return this;
    }

    @NonNull
    public String getLastName() {
        return lastName;
    }

    @NonNull
    public TrainPassengerEditorInputData setLastName(@NonNull String lastName) {
        this.lastName = lastName;
        return this;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @NonNull
    public TrainPassengerEditorInputData setPhoneNumber(@NonNull String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    @NonNull
    public TrainPassengerEditorInputData setEmail(@NonNull String email) {
        this.email = email;
        return this;
    }

    @NonNull
    public String getNationality() {
        return nationality;
    }

    @NonNull
    public TrainPassengerEditorInputData setNationality(@NonNull String nationality) {
        this.nationality = nationality;
        return this;
    }

    @NonNull
    public String getCardNumber() {
        return cardNumber;
    }

    @NonNull
    public TrainPassengerEditorInputData setCardNumber(@NonNull String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public boolean isSaveData() {
        return saveData;
    }

    @NonNull
    public TrainPassengerEditorInputData setSaveData(boolean saveData) {
        this.saveData = saveData;
        return this;
    }
}
