/*
 * Shows one string in a plain alert with a single close button. showDetails puts the string into
 * the fragment's argument bundle and shows the dialog, and onCreateDialog reads it back each time
 * the dialog is built, so the text is still there after the fragment is recreated.
 */
package com.zalnovia.appold.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import app.ediva.bmb.R;

/**
 * Shows the server's full message of a history row.
 */
public class DetailsDialog extends DialogFragment {

    private static final String ARG_DETAILS = "ARG_DETAILS";

    public static void showDetails(@NonNull FragmentManager fm, @Nullable String details) {
        DetailsDialog dialog = new DetailsDialog();
        dialog.setArguments(new Bundle());
        dialog.getArguments().putString(ARG_DETAILS, details);
        // The class name is the tag, so two calls in a row show two dialogs under the same tag.
        dialog.show(fm, DetailsDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.support.v7.app.AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_item_show_info)
                .setMessage(getArguments().getString(ARG_DETAILS))
                .setPositiveButton(R.string.close, null)
                .create();
    }
}
