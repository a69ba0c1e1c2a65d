/*
 * The showSingle overloads all go through show(), which adds a dialog only if none with this
 * class's tag is present. It stores the message, request id and optional extra data in the
 * dialog's arguments. Each button reads those arguments back and posts one OnConfirmEvent on the
 * default EventBus, so callers get the answer by subscribing to that event.
 */
package com.zalnovia.appold.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.zalnovia.appold.domain.event.OnConfirmEvent;

import java.io.Serializable;

import app.ediva.bmb.R;
import de.greenrobot.event.EventBus;

/**
 * Yes/no question; the answer is posted as an {@link OnConfirmEvent} with the request id and data.
 */
public class ConfirmationDialog extends DialogFragment {
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_REQUEST_ID = "ARG_REQUEST_ID";
    private static final String ARG_BUNDLE = "ARG_BUNDLE";
    private static final String ARG_SERIALIZABLE = "ARG_SERIALIZABLE";

    public static void showSingle(FragmentManager fm, String message, int requestId) {
        show(fm, message, requestId, null, null);
    }

    public static void showSingle(FragmentManager fm, String message, int requestId, Bundle data) {
        show(fm, message, requestId, data, null);
    }

    public static void showSingle(FragmentManager fm, String message, int requestId, Serializable data) {
        show(fm, message, requestId, null, data);
    }

    private static void show(FragmentManager fm, String message, int requestId, Bundle bundle,
                             Serializable serializable) {
        String tag = ConfirmationDialog.class.getName();
        // While one confirmation is present, a second request is dropped without showing anything
        // or posting an event.
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_REQUEST_ID, requestId);
        // Both extras are stored; the overload used leaves the other one null, and the event
        // carries whichever was given.
        args.putBundle(ARG_BUNDLE, bundle);
        args.putSerializable(ARG_SERIALIZABLE, serializable);
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(args);
        // The state-loss commit lets this run after the activity has saved its state, when a plain
        // commit would throw.
        fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.support.v7.app.AlertDialog.Builder(requireContext())
                .setMessage(getArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.yes, (dialog, which) -> answer(true))
                .setNegativeButton(R.string.no, (dialog, which) -> answer(false))
                .create();
    }

    private void answer(boolean confirmed) {
        Bundle args = getArguments();
        // Arguments survive the fragment being recreated, so the answer still carries the request
        // id and data after a rotation.
        EventBus.getDefault().post(new OnConfirmEvent(args.getInt(ARG_REQUEST_ID), confirmed,
                args.getBundle(ARG_BUNDLE), args.getSerializable(ARG_SERIALIZABLE)));
    }
}
