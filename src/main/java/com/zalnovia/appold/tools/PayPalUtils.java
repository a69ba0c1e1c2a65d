package com.zalnovia.appold.tools;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.zalnovia.app.Constants;
import com.zalnovia.appold.settings.PreferenceSettings;

import java.util.Locale;

/**
 * The PayPal checkout: the page the user pays a balance top-up on, and the page it ends on, whose
 * pay_key the payment status is asked with.
 */
public class PayPalUtils {
    private static final String PAY_PAGE = "web/paypal_pay.asp";
    private static final String DONE_PAGE = "/web/paypal_done.asp";

    @NonNull
    private final PreferenceSettings settings;

    private PayPalUtils(@NonNull Context context) {
        settings = PreferenceSettings.from(context.getApplicationContext());
    }

    @NonNull
    public static PayPalUtils getInstance(@NonNull Context context) {
        return new PayPalUtils(context);
    }

    /** The checkout page of a top-up of the given rupiah amount, paid in US dollars. */
    @NonNull
    public String getPaymentUrl(double amount, double amountUsd) {
        return Uri.parse(Constants.getBaseUrl() + PAY_PAGE).buildUpon()
                .appendQueryParameter("rs_id", settings.getRsId())
                .appendQueryParameter("product", settings.getPayPalProduct())
                .appendQueryParameter("amount", String.valueOf((long) amount))
                .appendQueryParameter("amount_usd", String.format(Locale.US, "%.2f", amountUsd))
                .build().toString();
    }

    /** The pay key of a finished checkout page, or null for any other page. */
    public static String getPayKey(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        return uri != null && uri.getPath() != null && uri.getPath().endsWith(DONE_PAGE)
                ? uri.getQueryParameter("pay_key") : null;
    }
}
