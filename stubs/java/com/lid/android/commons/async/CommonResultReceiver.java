// Stand-in for com.lid.android.commons.async.CommonResultReceiver (the LID commons library, which
// no registry serves): the usual LoadingTask receiver. Success does nothing by itself; a failure
// shows its message, in a dialog over a live activity, otherwise as a toast.
package com.lid.android.commons.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class CommonResultReceiver<R> implements LoadingTask.ResultReceiver<R> {

    private final Context context;

    public CommonResultReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(R result) {
    }

    /** Shows errorMsg, or errorCode when there is no message; nothing when both are empty. */
    @Override
    public void onFailure(String errorCode, String errorMsg) {
        String text = !TextUtils.isEmpty(errorMsg) ? errorMsg : errorCode;
        if (TextUtils.isEmpty(text) || context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
            new AlertDialog.Builder(activity)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
