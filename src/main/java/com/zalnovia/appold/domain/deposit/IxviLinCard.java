package com.zalnovia.appold.domain.deposit;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.appold.screens.payment.ixvilin.RegisterSuccess;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A card saved on the server (masked number) with what the library needs to pay with it.
 */
public class IxviLinCard implements Serializable {
    @SerializedName("card_number")
    private String cardNumber;
    @SerializedName("card_rsa")
    private String cardRSA;
    @SerializedName("card_session")
    private String cardSession;
    @SerializedName("card_hash")
    private String cardHash;

    public String getCardNumber() {
        return cardNumber;
    }

    public RegisterSuccess getRegisterSuccess() {
        return new RegisterSuccess(cardHash, cardSession, cardRSA);
    }

    public static class List extends ArrayList<IxviLinCard> {
    }
}
