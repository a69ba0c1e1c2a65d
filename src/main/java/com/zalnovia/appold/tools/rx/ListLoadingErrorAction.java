/*
 * Used as an RxJava error consumer for a list load. The constructor takes the context, the list
 * already on screen and the required error view, and the chained setters add optional empty,
 * progress and toast views. The setters must run before an error arrives, because accept reads
 * these fields only at that moment. The list's contents at that moment also decide how the error
 * is shown.
 */
package com.zalnovia.appold.tools.rx;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.tools.view.IEmptyView;
import com.zalnovia.appold.tools.view.IErrorView;
import com.zalnovia.appold.tools.view.IProgressView;
import com.zalnovia.appold.tools.view.IToastView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * What a list screen shows when loading fails: the error in place of an empty list, or a toast
 * over the items already shown.
 */
public class ListLoadingErrorAction implements Consumer<Throwable> {

    @NonNull
    private final Context mContext;
    @NonNull
    private final List<?> mLoadedItems;
    @NonNull
    private final IErrorView mErrorView;
    @Nullable
    private IEmptyView mEmptyView;
    @Nullable
    private IProgressView mProgressView;
    @Nullable
    private IToastView mToastView;

    public ListLoadingErrorAction(@NonNull Context context, @NonNull List<?> loadedItems,
                                  @NonNull IErrorView errorView) {
        mContext = context;
        mLoadedItems = loadedItems;
        mErrorView = errorView;
    }

    @NonNull
    public ListLoadingErrorAction setEmptyView(@Nullable IEmptyView emptyView) {
        mEmptyView = emptyView;
        return this;
    }

    @NonNull
    public ListLoadingErrorAction setProgressView(@Nullable IProgressView progressView) {
        mProgressView = progressView;
        return this;
    }

    @NonNull
    public ListLoadingErrorAction setToastView(@Nullable IToastView toastView) {
        mToastView = toastView;
        return this;
    }

    @Override
    public void accept(Throwable throwable) {
        if (mProgressView != null) {
            mProgressView.showProgress(false);
        }
        // The throwable's own message is used; msg_error_loading serves only when that message is
        // null.
        String message = throwable.getMessage() != null
                ? throwable.getMessage() : mContext.getString(R.string.msg_error_loading);
        // With no items shown, or no toast view, the empty state is hidden and the error view
        // shows the message. Otherwise the error view is cleared, the items stay, and a long toast
        // shows the message.
        if (mLoadedItems.isEmpty() || mToastView == null) {
            if (mEmptyView != null) {
                mEmptyView.showEmpty(false);
            }
            mErrorView.showError(message);
        } else {
            mErrorView.hideError();
            mToastView.showToast(message, Toast.LENGTH_LONG);
        }
    }
}
