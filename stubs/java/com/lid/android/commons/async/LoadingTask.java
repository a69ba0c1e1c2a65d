// Stand-in for com.lid.android.commons.async.LoadingTask (the LID commons library, which no
// registry serves): an AsyncTask that shows a progress dialog with the given message while it
// runs and hands its result to a ResultReceiver: onSuccess for a result, onFailure for null.
package com.lid.android.commons.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lid.android.commons.auth.Params;

import java.lang.ref.WeakReference;

public abstract class LoadingTask<R> extends AsyncTask<Params, Void, R> {

    public interface ResultReceiver<R> {

        void onSuccess(R result);

        void onFailure(String errorCode, String errorMsg);
    }

    private final WeakReference<Context> contextRef;
    private final ResultReceiver<R> receiver;
    private final int messageResId;
    private boolean cancelable = true;
    private ProgressDialog progressDialog;

    public LoadingTask(WeakReference<Context> context, ResultReceiver<R> receiver, int messageResId) {
        this.contextRef = context;
        this.receiver = receiver;
        this.messageResId = messageResId;
    }

    /** Shows the progress dialog when the task runs for a live activity. */
    @Override
    protected void onPreExecute() {
        Context context = contextRef.get();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        progressDialog = new ProgressDialog(context);
        if (messageResId != 0) progressDialog.setMessage(context.getString(messageResId));
        progressDialog.setCancelable(cancelable);
        // cancelling the dialog cancels the task, so no result is delivered
        progressDialog.setOnCancelListener(dialog -> cancel(true));
        progressDialog.show();
    }

    /** Back and outside taps no longer dismiss the progress dialog (and so cancel the task). */
    protected void setProgressDialogNonCancelable() {
        cancelable = false;
        if (progressDialog != null) progressDialog.setCancelable(false);
    }

    @Override
    protected void onPostExecute(R result) {
        dismissProgress();
        if (receiver == null) return;
        if (result != null) {
            receiver.onSuccess(result);
        } else {
            receiver.onFailure(null, null);
        }
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            Context context = contextRef.get();
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = null;
    }
}
