/*
 * Builds the top-up screen from two doubles kept in its arguments. The label shows the rupiah
 * amount as a whole number next to the dollar amount. Tapping pay reveals the web view and loads
 * the payment URL built from both amounts. Each page the web view finishes is passed to
 * PayPalUtils.getPayKey. When one yields a key and the host is MainTabsActivity, the dialog closes
 * and the key goes to that activity's payment status check.
 */
package com.zalnovia.appold.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.appold.screens.main.MainTabsActivity;
import com.zalnovia.appold.tools.PayPalUtils;

/**
 * A balance top-up through PayPal: the amount in rupiah and in US dollars, then PayPal's checkout
 * page. When the page ends, the main screen asks for the payment's status.
 */
public class PayPalDialog extends GeneralDialog {
    private static final String ARG_AMOUNT = "ARG_AMOUNT";
    private static final String ARG_AMOUNT_USD = "ARG_AMOUNT_USD";

    @NonNull
    public static PayPalDialog getInstance(double amount, double amountUsd) {
        Bundle args = new Bundle();
        args.putDouble(ARG_AMOUNT, amount);
        args.putDouble(ARG_AMOUNT_USD, amountUsd);
        PayPalDialog dialog = new PayPalDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_paypal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        double amount = requireArguments().getDouble(ARG_AMOUNT);
        // The (long) cast in the label drops the fraction, so 50000.75 shows as 50000. The dollar
        // amount is passed to the format whole.
        double amountUsd = requireArguments().getDouble(ARG_AMOUNT_USD);
        ((TextView) view.findViewById(R.id.tv_paypal_amount))
                .setText(getString(R.string.paypal_amount, (long) amount, amountUsd));

        WebView webView = view.findViewById(R.id.wv_paypal);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView page, String url) {
                String payKey = PayPalUtils.getPayKey(url);
                if (payKey != null && getActivity() instanceof MainTabsActivity) {
                    MainTabsActivity activity = (MainTabsActivity) getActivity();
                    // The activity is captured before dismissing, so the status call does not
                    // depend on the fragment still being attached. dismissAllowingStateLoss does
                    // not throw if the host's state was already saved when the page finished.
                    dismissAllowingStateLoss();
                    activity.startCheckPaymentStatusTask(payKey, 0);
                }
            }
        });
        view.findViewById(R.id.b_paypal_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.b_paypal_pay).setOnClickListener(v -> {
            // Disabling the button stops a second tap from loading the checkout page again.
            v.setEnabled(false);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(PayPalUtils.getInstance(requireContext()).getPaymentUrl(amount, amountUsd));
        });
    }
}
