// Stand-in for the EDC terminal's payment app (a device), which answers the intent
// com.zalnovia.edc.action.PAYMENT with the deposit to pay (EDCUtil.makeIntent). A card can't be read
// on a JVM, so it is typed in; Pay sends it to the server the way the card page's form does
// (web/creditcard_pay.asp), and once the server has taken the payment the deposit goes back with
// RESULT_OK. Cancel (or back) answers RESULT_CANCELED.
package com.zalnovia.edc;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovia.app.Constants;
import com.zalnovia.app.utils.EDCUtil;
import com.zalnovia.appold.net.deposit.DepositJSONElement;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class EdcPaymentActivity extends Activity {

    private static final String[] CARD_FIELDS = {"card_number", "exp_month", "exp_year", "cvv"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DepositJSONElement deposit = EDCUtil.getDepositData(getIntent());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText("Pay Rp " + deposit.getAmount());
        layout.addView(message);
        for (String name : CARD_FIELDS) {
            EditText field = new EditText(this);
            field.setHint(name);
            field.setTag(name);
            layout.addView(field);
        }
        Button pay = new Button(this);
        pay.setText("Pay");
        pay.setTag("pay");
        pay.setOnClickListener(v -> {
            Uri.Builder form = Uri.parse(Constants.getBaseUrl() + "web/creditcard_pay.asp").buildUpon()
                    .appendQueryParameter("id", deposit.getPaymentId());
            for (String name : CARD_FIELDS) {
                form.appendQueryParameter(name, ((EditText) layout.findViewWithTag(name)).getText().toString());
            }
            new Thread(() -> {
                String page;
                try (InputStream in = new URL(form.build().toString()).openStream();
                     Scanner scanner = new Scanner(in, "UTF-8")) {
                    page = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                } catch (Exception e) {
                    page = "No connection";
                }
                String answer = page;
                runOnUiThread(() -> {
                    if (answer.contains("/web/blank.asp")) {
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        message.setText(answer.replaceAll("<[^>]*>", ""));
                    }
                });
            }).start();
        });
        layout.addView(pay);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setTag("cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(cancel);
        setContentView(layout);
    }
}
