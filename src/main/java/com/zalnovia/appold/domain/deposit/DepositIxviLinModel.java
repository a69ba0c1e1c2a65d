/*
 * Wraps a DepositIxviLinResponse for the card screens. The constructor sets the deposit's kind to
 * 5, and the model exposes the gross amount as a string and the bank name.
 */
package com.zalnovia.appold.domain.deposit;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * What the IxviLin card screens pay: the deposit (kind 5), its gross amount and the bank.
 */
public class DepositIxviLinModel implements Serializable {
    private static final int KIND_IXVILIN = 5;

    @NonNull
    private final DepositIxviLinResponse deposit;

    public DepositIxviLinModel(@NonNull DepositIxviLinResponse deposit) {
        this.deposit = deposit;
        // The wrapped response is changed in place, so the caller's object also carries kind 5
        // afterwards.
        this.deposit.setKind(KIND_IXVILIN);
    }

    @NonNull
    public String getAmountGross() {
        return String.valueOf(deposit.getGrossAmount());
    }

    public String getBankName() {
        return deposit.getBankName();
    }

    @NonNull
    public DepositIxviLinResponse getDepositJSONElement() {
        return deposit;
    }
}
