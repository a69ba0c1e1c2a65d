/*
 * A mutable holder for card registration input. Each setter stores one string and returns this, so
 * a form can fill the whole object in one chained call, and the getters return the values
 * unchanged. No setter checks or formats its value, and any field left unset stays null.
 */
package com.zalnovia.appold.domain.deposit;

/**
 * A card typed in to be registered: the holder's data and the card's.
 */
public class IxviLinNewCardInfo {
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    /**
     * Held in full, as typed; nothing in this class masks it.
     */
    private String cardNumber;
    /**
     * month and year are kept as typed strings, so leading zeros such as 05 are not lost.
     */
    private String month;
    private String year;
    private String address;
    private String city;
    private String zipCode;
    /**
     * Set through setVCC and read through getVCC.
     */
    private String vcc;

    /**
     * Returning this lets calls chain: new IxviLinNewCardInfo().setFirstName(a).setLastName(b)
     * sets both fields on the same object.
     */
    public IxviLinNewCardInfo setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public IxviLinNewCardInfo setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public IxviLinNewCardInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    public IxviLinNewCardInfo setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public IxviLinNewCardInfo setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public IxviLinNewCardInfo setMonth(String month) {
        this.month = month;
        return this;
    }

    public IxviLinNewCardInfo setYear(String year) {
        this.year = year;
        return this;
    }

    public IxviLinNewCardInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public IxviLinNewCardInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public IxviLinNewCardInfo setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public IxviLinNewCardInfo setVCC(String vcc) {
        this.vcc = vcc;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getVCC() {
        return vcc;
    }
}
