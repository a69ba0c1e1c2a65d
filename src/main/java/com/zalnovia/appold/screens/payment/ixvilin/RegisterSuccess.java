package com.zalnovia.appold.screens.payment.ixvilin;

import java.io.Serializable;

/**
 * A card the library registered: the packed card (RSA), the gateway session and the card hash,
 * which are what a payment with the card needs.
 */
public class RegisterSuccess implements Serializable {
    private final String cardHash;
    private final String session;
    private final String cardRSA;

    public RegisterSuccess(String flag, String rsid, String rsa) {
        this.cardHash = flag;
        this.session = rsid;
        this.cardRSA = rsa;
    }

    public String getCardRSA() {
        return cardRSA;
    }

    public String getSession() {
        return session;
    }

    public String getCardHash() {
        return cardHash;
    }
}
