/*
 * Ties AbstractRequestListener's hooks to one GeneralActivity: hideLoader calls the activity's
 * hideLoader, and showError opens an AlertDialog with the message through the activity's support
 * fragment manager.
 */
package com.zalnovia.appold.network;

import android.support.annotation.NonNull;

import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.screens.GeneralActivity;

/**
 * Listener of a request started from a screen: hides the screen's loader and shows errors there.
 */
public class SimpleRequestListener<T> extends AbstractRequestListener<T> {
    @NonNull
    private final GeneralActivity activity;

    public SimpleRequestListener(@NonNull GeneralActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @NonNull
    public GeneralActivity getActivity() {
        return activity;
    }

    @Override
    protected void hideLoader() {
        activity.hideLoader();
    }

    @Override
    protected void showError(@NonNull String message) {
        // Builds a new dialog on each call; the message is the only value set on the builder.
        new AlertDialog.Builder().setMessage(message).createAndShow(activity.getSupportFragmentManager());
    }
}
