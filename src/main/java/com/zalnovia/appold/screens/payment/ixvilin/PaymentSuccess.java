package com.zalnovia.appold.screens.payment.ixvilin;

import android.support.annotation.Nullable;

/**
 * A payment the library reported done, with the card it was paid with.
 */
public class PaymentSuccess {
    @Nullable
    private RegisterSuccess cardInfo;

    public void setCardInfo(@Nullable RegisterSuccess cardInfo) {
        this.cardInfo = cardInfo;
    }

    @Nullable
    public RegisterSuccess getCardInfo() {
        return cardInfo;
    }
}
