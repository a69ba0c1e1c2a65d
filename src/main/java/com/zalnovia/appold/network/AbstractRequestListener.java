/*
 * Handles the outcome of a RoboSpice request, so subclasses only supply how to hide a loader and
 * how to show an error. On success the loader is always hidden. On failure it is hidden unless
 * removeLoaderOnFailure is overridden to return false. The failure is then sorted into one of
 * three cases: a server error found anywhere in the cause chain, a cancellation, or a generic
 * connection error.
 */
package com.zalnovia.appold.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.ediva.bmb.R;

import com.zalnovia.app.data.network.util.ServerException;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import org.jetbrains.annotations.NotNull;

/**
 * Custom {@link RequestListener} for using with robospice requests.
 * Automatically shows an error on any request failure.
 *
 */
public abstract class AbstractRequestListener<T> implements RequestListener<T> {
    @NotNull
    private Context mContext;

    public AbstractRequestListener(@NotNull Context context) {
        mContext = context;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        if(removeLoaderOnFailure()) {
            hideLoader();
        }

        // A server error wins even when the exception is also a cancellation, because the cause
        // chain is checked before the cancellation test.
        ServerException se = findServerException(spiceException);
        if (se != null) {
            onServerError(se);
        } else if (spiceException instanceof RequestCancelledException) {
            onRequestCancelled();
        } else {
            showError(mContext.getString(R.string.connection_error));
        }
    }

    @Override
    public void onRequestSuccess(T t) {
        hideLoader();
    }

    protected abstract void hideLoader();

    protected boolean removeLoaderOnFailure() {
        return true;
    }

    protected abstract void showError(@NonNull String message);

    /**
     * The default passes the exception message straight to showError; override it to react to
     * server errors differently.
     */
    protected void onServerError(@NonNull ServerException spiceException) {
        showError(spiceException.getMessage());
    }

    protected void onRequestCancelled() {
        // empty stub
    }

    @Nullable
    private ServerException findServerException(@Nullable Throwable t) {
        // Recursion ends at the bottom of the cause chain, where getCause returns null, and then
        // no server error is reported.
        if(t == null) {
            return null;
        }

        if(t instanceof ServerException) {
            return (ServerException) t;
        }

        return findServerException(t.getCause());
    }
}
