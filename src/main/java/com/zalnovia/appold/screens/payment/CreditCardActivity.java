/*
 * Hosts a WebView that loads the card payment page for one deposit, named by its payment id in the
 * query string. When a page whose path ends in the done page finishes loading, the screen returns
 * RESULT_OK with the same deposit and closes. getDepositData reads the deposit back from either
 * the launch Intent or the result Intent. Leaving the screen any other way sets no result.
 */
package com.zalnovia.appold.screens.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ediva.bmb.R;

import com.zalnovia.app.Constants;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.screens.GeneralActivity;

/**
 * The card payment web page of one deposit. The page ends on blank.asp once the card is charged;
 * the screen then returns RESULT_OK with the deposit, which the server is asked about next.
 */
public class CreditCardActivity extends GeneralActivity {

    /**
     * One key serves both the launch extra and the result extra, so getDepositData works on both
     * Intents.
     */
    private static final String ARG_DEPOSIT = "ARG_DEPOSIT";
    private static final String CARD_PAGE = "web/creditcard.asp";
    /**
     * Compared with endsWith against the URL path only, so the host and query string play no part.
     */
    private static final String DONE_PAGE = "/web/blank.asp";

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull DepositJSONElement element) {
        return new Intent(context, CreditCardActivity.class).putExtra(ARG_DEPOSIT, element);
    }

    @Nullable
    public static DepositJSONElement getDepositData(@Nullable Intent data) {
        return data == null ? null : (DepositJSONElement) data.getSerializableExtra(ARG_DEPOSIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_credit_card);
        DepositJSONElement deposit = getDepositData(getIntent());

        WebView webView = findViewById(R.id.wv_credit_card);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // isFinishing stops a second setResult if a page finishes again before the screen
                // has closed.
                if (url != null && Uri.parse(url).getPath() != null
                        && Uri.parse(url).getPath().endsWith(DONE_PAGE) && !isFinishing()) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra(ARG_DEPOSIT, deposit));
                    finish();
                }
            }
        });
        // The deposit is read from the launch Intent with no null check, so the screen must be
        // started through createIntent. For example, payment id 42 loads creditcard.asp?id=42
        // under the base URL.
        webView.loadUrl(Uri.parse(Constants.getBaseUrl() + CARD_PAGE).buildUpon()
                .appendQueryParameter("id", deposit.getPaymentId())
                .build().toString());
    }
}
