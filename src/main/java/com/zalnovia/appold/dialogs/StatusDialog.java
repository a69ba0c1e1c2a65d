/*
 * Shows a transaction status in an alert. getInstance copies the status and serial number out of a
 * StatusResponse into the arguments. onCreateDialog then formats them into one message when the
 * dialog is built.
 */
package com.zalnovia.appold.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import app.ediva.bmb.R;

import com.zalnovia.appold.domain.history.StatusResponse;

/**
 * The server's status of a transaction, with its serial number when it has one.
 */
public class StatusDialog extends DialogFragment {

    private static final String ARG_STATUS = "ARG_STATUS";
    private static final String ARG_SERIAL_NUMBER = "ARG_SERIAL_NUMBER";

    /**
     * Only the two strings are stored, not the response object.
     */
    @NonNull
    public static StatusDialog getInstance(@NonNull StatusResponse response) {
        StatusDialog dialog = new StatusDialog();
        dialog.setArguments(new Bundle());
        dialog.getArguments().putString(ARG_STATUS, response.getStatus());
        dialog.getArguments().putString(ARG_SERIAL_NUMBER, response.getSerialNumber());
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String serialNumber = getArguments().getString(ARG_SERIAL_NUMBER);
        String message = getString(R.string.status_value, getArguments().getString(ARG_STATUS));
        // A null or empty serial number leaves the message as the status line alone. Otherwise the
        // serial number follows on a second line.
        if (!TextUtils.isEmpty(serialNumber)) {
            message += "\n" + getString(R.string.serial_number_value, serialNumber);
        }
        return new android.support.v7.app.AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_status)
                .setMessage(message)
                .setPositiveButton(R.string.close, null)
                .create();
    }
}
