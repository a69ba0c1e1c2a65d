/*
 * Confirms a top-up by SMS and then sends it. show stores the product and the number in the
 * arguments, and onCreateDialog rebuilds the question from them. Tapping yes sends one text to the
 * number in the sms_center_number string resource, then shows a toast.
 */
package com.zalnovia.appold.dialogs.topup;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.telephony.SmsManager;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.productprice.ProductPrice;

import java.util.Locale;

/**
 * Asks before paying a top-up by SMS from the account's registered phone: the server's SMS number
 * gets "product.number", and the server charges the account of the sending phone.
 */
public class TopUPViaSMSConfirmationDialog extends DialogFragment {

    private static final String ARG_PRODUCT = "ARG_PRODUCT";
    private static final String ARG_MSISDN = "ARG_MSISDN";

    public static void show(@NonNull FragmentManager fm, @NonNull ProductPrice product, @NonNull String msisdn) {
        TopUPViaSMSConfirmationDialog dialog = new TopUPViaSMSConfirmationDialog();
        Bundle args = new Bundle();
        // The product travels as a Serializable so that it survives the fragment being recreated.
        args.putSerializable(ARG_PRODUCT, product);
        args.putString(ARG_MSISDN, msisdn);
        dialog.setArguments(args);
        dialog.show(fm, TopUPViaSMSConfirmationDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProductPrice product = (ProductPrice) getArguments().getSerializable(ARG_PRODUCT);
        String msisdn = getArguments().getString(ARG_MSISDN);
        return new android.support.v7.app.AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.msg_conf_top_up_via_sms, product.getDescription(), msisdn))
                .setPositiveButton(R.string.yes, (dialog, which) -> send(product, msisdn))
                .setNegativeButton(R.string.no, null)
                .create();
    }

    private void send(@NonNull ProductPrice product, @NonNull String msisdn) {
        // The body is the product id and the number joined by a dot: product 10 and number 0812345
        // give "10.0812345". Locale.ENGLISH keeps the format independent of the device locale. No
        // sent or delivery intents are passed, so the toast appears without waiting for any
        // delivery result.
        SmsManager.getDefault().sendTextMessage(getString(R.string.sms_center_number), null,
                String.format(Locale.ENGLISH, "%s.%s", product.getProductId(), msisdn), null, null);
        Toast.makeText(requireContext(), R.string.msg_top_up_sms_sent, Toast.LENGTH_LONG).show();
    }
}
