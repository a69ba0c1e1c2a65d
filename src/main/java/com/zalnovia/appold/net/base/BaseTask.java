package com.zalnovia.appold.net.base;

import android.content.Context;

import app.ediva.bmb.R;

import com.lid.android.commons.async.LoadingTask;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * A legacy request run as a {@link LoadingTask}: sends its connection's form, reads the reply and
 * hands it to the receiver, a refusal or a failed connection as onFailure(code, message).
 */
public abstract class BaseTask<T extends BaseResponse> extends LoadingTask<T> {

    protected String mLogin;
    protected String mPassword;

    private final Context appContext;

    public BaseTask(Context context, LoadingTask.ResultReceiver<T> receiver, int messageResId) {
        super(new WeakReference<>(context), new FailureRouter<>(receiver), messageResId);
        appContext = context.getApplicationContext();
    }

    protected T doTask(BaseReader<T> reader, BaseConnection connection, T emptyResponse) {
        try {
            return reader.read(connection.execute(), emptyResponse);
        } catch (IOException e) {
            emptyResponse.setError(null, appContext.getString(R.string.connection_error));
            return emptyResponse;
        }
    }

    /** Passes a failed response on as a failure. */
    private static class FailureRouter<T extends BaseResponse> implements LoadingTask.ResultReceiver<T> {
        private final LoadingTask.ResultReceiver<T> receiver;

        FailureRouter(LoadingTask.ResultReceiver<T> receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onSuccess(T result) {
            if (receiver == null) {
                return;
            }
            if (result.isFailed()) {
                receiver.onFailure(result.getErrorCode(), result.getErrorMessage());
            } else {
                receiver.onSuccess(result);
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            if (receiver != null) {
                receiver.onFailure(errorCode, errorMsg);
            }
        }
    }
}
