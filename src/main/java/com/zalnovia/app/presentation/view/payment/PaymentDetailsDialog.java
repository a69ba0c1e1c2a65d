/*
 * Shows a product's description text in a dialog with a close button. The text travels in the
 * arguments, so it is still there when the framework recreates the dialog.
 */
package com.zalnovia.app.presentation.view.payment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.appold.dialogs.GeneralDialog;

/**
 * The long description of a product, before paying for it.
 */
public class PaymentDetailsDialog extends GeneralDialog {

    private static final String ARG_DETAILS = "ARG_DETAILS";

    @NonNull
    public static PaymentDetailsDialog getInstance(@Nullable String details) {
        PaymentDetailsDialog dialog = new PaymentDetailsDialog();
        Bundle args = new Bundle();
        // A null description is stored as given. setText(null) then leaves the text view empty.
        args.putString(ARG_DETAILS, details);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_payment_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_details)).setText(requireArguments().getString(ARG_DETAILS));
        // Closing only dismisses the dialog; nothing is reported back.
        view.findViewById(R.id.b_close).setOnClickListener(v -> dismiss());
    }
}
