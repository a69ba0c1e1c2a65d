/*
 * Turns a fetched exchange rate into a PayPal dialog. The amount string given at construction is
 * parsed once, multiplied by the rate on success, and both values are shown in a PayPalDialog.
 * Failures are reported with a fixed exchange-rate error message instead of the incoming one.
 */
package com.zalnovia.appold.net.paypal;

import android.content.Context;

import app.ediva.bmb.R;

import com.zalnovia.appold.dialogs.PayPalDialog;
import com.zalnovia.appold.screens.main.MainTabsActivity;
import com.lid.android.commons.async.CommonResultReceiver;

import org.jetbrains.annotations.NotNull;

public class ExchangeRateReceiver extends CommonResultReceiver<ExchangeRateResponse> {
    private Context mContext;
    private double mAmount;

    public ExchangeRateReceiver(@NotNull Context context, String amount) {
        super(context);
        mContext = context;
        // Parsed as a float before widening to double; an unparseable amount leaves mAmount at
        // 0.0, so the dialog shows zero for both values.
        try {
            mAmount = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        super.onFailure(errorCode, mContext.getString(R.string.exchange_rate_error_msg));
    }

    @Override
    public void onSuccess(ExchangeRateResponse data) {
        double amountUsd = mAmount * data.getExchangeRate();
        PayPalDialog.getInstance(mAmount, amountUsd)
                .show(((MainTabsActivity) mContext).getSupportFragmentManager(), "");
    }
}
