/*
 * Builds a plain-text receipt from a PaymentHistoryElement and shows it in the app's AlertDialog.
 * Each field becomes a "label: value" line only when it has a value. The full description follows
 * after a blank line, and the text is trimmed, so no leading or trailing newlines remain.
 */
package com.zalnovia.appold.dialogs.edc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import app.ediva.bmb.R;

import com.zalnovia.app.CApplication;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.domain.topup.PaymentHistoryElement;

/**
 * The receipt of a paid top-up or bill, shown after paying.
 */
public final class PaymentHistoryEDCDialogFactory {

    private PaymentHistoryEDCDialogFactory() {
    }

    public static void showEDCDialog(@NonNull FragmentManager fm, @NonNull PaymentHistoryElement element) {
        // Labels come from the application context, so no fragment or activity context is needed.
        Context context = CApplication.getApp();
        StringBuilder receipt = new StringBuilder();
        line(receipt, context.getString(R.string.receipt_product), element.getProductName());
        line(receipt, context.getString(R.string.receipt_number), element.getMsisd());
        line(receipt, context.getString(R.string.receipt_amount),
                element.getAmount() == null ? null : "Rp." + element.getAmount());
        // As with the amount, a null id is passed on as null so that line drops it. String.valueOf
        // alone would print "null".
        line(receipt, context.getString(R.string.receipt_transaction),
                element.getId() == null ? null : String.valueOf(element.getId()));
        line(receipt, context.getString(R.string.receipt_serial_number), element.getSerialNumber());
        if (!TextUtils.isEmpty(element.getFullDescription())) {
            receipt.append('\n').append(element.getFullDescription());
        }
        new AlertDialog.Builder()
                .setTitle(context.getString(R.string.receipt_title))
                .setMessage(receipt.toString().trim())
                .createAndShow(fm);
    }

    /**
     * Appends nothing for a null or empty value. For example, a receipt with only a product and an
     * amount has two lines.
     */
    private static void line(@NonNull StringBuilder receipt, @NonNull String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            receipt.append(label).append(": ").append(value).append('\n');
        }
    }
}
