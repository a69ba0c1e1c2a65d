/*
 * Formats a whole amount by putting "Rp " before a DecimalFormat result. For example, 500 gives
 * "Rp 500", and -1000 gives "Rp -1.000".
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows an amount of rupiah, with dots between the thousands: 1250000 gives "Rp 1.250.000".
 */
public class AmountFormatter {

    @Inject
    public AmountFormatter() {
    }

    @NonNull
    public String getPrice(long amount) {
        // A new symbols set and format are built on every call, so no formatter instance is shared
        // between callers.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setGroupingSeparator('.');
        return "Rp " + new DecimalFormat("#,##0", symbols).format(amount);
    }
}
