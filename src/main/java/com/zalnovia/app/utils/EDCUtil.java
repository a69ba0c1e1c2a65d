package com.zalnovia.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.net.deposit.DepositJSONElement;

/**
 * The EDC (card payment terminal) the app may run on. Only an EDC terminal takes e-money cards,
 * through its payment app, which an intent starts with the deposit to pay and which returns it.
 */
public final class EDCUtil {

    /** The maker of the EDC terminals the app supports. */
    private static final String EDC_MANUFACTURER = "EDC";
    private static final String ACTION_EDC_PAYMENT = "com.zalnovia.edc.action.PAYMENT";
    private static final String EXTRA_DEPOSIT = "EXTRA_DEPOSIT";

    private EDCUtil() {
    }

    /** Whether this device is an EDC terminal; a phone is not. */
    public static boolean isEdc() {
        return EDC_MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER);
    }

    @NonNull
    public static Intent makeIntent(@NonNull Context context, @Nullable DepositJSONElement element) {
        return new Intent(ACTION_EDC_PAYMENT).putExtra(EXTRA_DEPOSIT, element);
    }

    @Nullable
    public static DepositJSONElement getDepositData(@Nullable Intent data) {
        return data == null ? null : (DepositJSONElement) data.getSerializableExtra(EXTRA_DEPOSIT);
    }
}
