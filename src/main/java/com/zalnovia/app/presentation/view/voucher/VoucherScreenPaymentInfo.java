package com.zalnovia.app.presentation.view.voucher;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * What the "PAYMENT" key carries for a voucher: the voucher's price id and, when known, the account
 * (phone number) to fill in.
 */
public class VoucherScreenPaymentInfo implements Serializable {
    @NonNull
    private final String voucherId;
    @Nullable
    private final String account;

    public VoucherScreenPaymentInfo(@NonNull String voucherId, @Nullable String account) {
        this.voucherId = voucherId;
        this.account = account;
    }

    @NonNull
    public String getVoucherId() {
        return voucherId;
    }

    @Nullable
    public String getAccount() {
        return account;
    }
}
