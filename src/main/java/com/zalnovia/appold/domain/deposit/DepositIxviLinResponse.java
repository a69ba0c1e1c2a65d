package com.zalnovia.appold.domain.deposit;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.appold.net.deposit.DepositJSONElement;

import java.util.ArrayList;

/**
 * The deposit a card payment through IxviLin pays (CreditCardGross): the deposit with its gross
 * amount, and the bank that takes the card.
 */
public class DepositIxviLinResponse extends DepositJSONElement {
    @SerializedName("bank_name")
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public static class List extends ArrayList<DepositIxviLinResponse> {
    }
}
