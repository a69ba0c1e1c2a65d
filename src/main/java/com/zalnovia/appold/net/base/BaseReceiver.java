package com.zalnovia.appold.net.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.dialogs.AlertDialog;
import com.lid.android.commons.async.LoadingTask;

/**
 * Receiver of a legacy request. The base does nothing visible on its own; subclasses show what they
 * need with {@link #showErrorDialog} and {@link #showAlertDialog}.
 */
public class BaseReceiver<T> implements LoadingTask.ResultReceiver<T> {
    private static final String LOG_TAG = "BaseReceiver";

    private final Context context;

    public BaseReceiver(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailure(String errCode, String errDesc) {
        Log.w(LOG_TAG, "request failed: " + errCode + " " + errDesc);
    }

    /** The error in an alert; the connection error when the server gave no message. */
    public void showErrorDialog(String message) {
        showAlertDialog(context.getString(R.string.warning),
                TextUtils.isEmpty(message) ? context.getString(R.string.connection_error) : message);
    }

    /** An alert over the receiver's activity (also when it was given a view's or dialog's context). */
    public void showAlertDialog(String title, String message) {
        Context activity = context;
        while (!(activity instanceof FragmentActivity) && activity instanceof ContextWrapper) {
            activity = ((ContextWrapper) activity).getBaseContext();
        }
        if (activity instanceof FragmentActivity && !((FragmentActivity) activity).isFinishing()) {
            new AlertDialog.Builder().setTitle(title).setMessage(message)
                    .createAndShow(((FragmentActivity) activity).getSupportFragmentManager());
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
