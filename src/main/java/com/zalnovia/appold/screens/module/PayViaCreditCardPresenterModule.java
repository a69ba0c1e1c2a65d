/*
 * Runs a top-up that is paid by buying balance first. showConfirmation keeps the pending top-up
 * and opens a confirmation dialog. A confirmed OnConfirmEvent makes the interactor return a
 * screen, which the view starts. That screen's result goes back to the interactor, and on success
 * the view starts the transaction with the kept top-up. The pending top-up is the state these
 * steps share, and it is carried through the Bundle across recreation. On detach, running work is
 * cleared and the view goes back to the stub.
 */
package com.zalnovia.appold.screens.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.business.topup.ITopUpInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.domain.topup.TopUpRequestParams;
import com.zalnovia.appold.screens.topup.tabs.first.ITopUpPaymentView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A top-up paid by card (or e-money): asks for confirmation, checks the top-up and opens the
 * buy-balance screen; when the bought balance is confirmed on return, the top-up is paid from it.
 * The pending top-up survives the screen's recreation.
 */
public class PayViaCreditCardPresenterModule<T extends TopUpRequestParams> {

    /**
     * The class-name prefix keeps this key apart from other keys the host screen saves in the same
     * Bundle.
     */
    private static final String KEY_PARAM = PayViaCreditCardPresenterModule.class.getName() + ".PARAM";

    /**
     * The request id the confirmation dialog is opened with; onConfirmationEvent ignores events
     * that carry any other id.
     */
    private final int mConfReqId;
    @NonNull
    private final ITopUpInteractor mInteractor;
    @NonNull
    private final IRxSchedulers mSchedulers;
    @NonNull
    private final Class<T> mParamClass;
    @NonNull
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Starts as STUB and goes back to it in onDetachView, so the callbacks below call the view
     * without a null check.
     */
    @NonNull
    private ITopUpPaymentView mView = ITopUpPaymentView.STUB;
    /**
     * The top-up waiting for confirmation or for the bought balance; while it is null, both result
     * handlers return at once.
     */
    @Nullable
    private T mParam;

    public PayViaCreditCardPresenterModule(int confReqId, @NonNull ITopUpInteractor interactor,
                                           @NonNull IRxSchedulers schedulers, @NonNull Class<T> paramClass) {
        mConfReqId = confReqId;
        mInteractor = interactor;
        mSchedulers = schedulers;
        mParamClass = paramClass;
    }

    public void onAttachView(@NonNull ITopUpPaymentView view) {
        mView = view;
    }

    public void onDetachView() {
        // clear() disposes the running subscriptions but, unlike dispose(), leaves the container
        // usable for the next attach.
        mDisposables.clear();
        mView = ITopUpPaymentView.STUB;
    }

    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // The isInstance check drops a missing value or one of another type without a cast error.
        // A null saved by onSaveInstanceState fails the check too, so mParam keeps its value.
        if (savedInstanceState != null && mParamClass.isInstance(savedInstanceState.getSerializable(KEY_PARAM))) {
            mParam = mParamClass.cast(savedInstanceState.getSerializable(KEY_PARAM));
        }
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        // mParam may be null; the null is stored, and the restore step then skips it.
        outState.putSerializable(KEY_PARAM, mParam);
    }

    public void setParam(@Nullable T param) {
        mParam = param;
    }

    public void showConfirmation(@NonNull String message, @NonNull T param) {
        // Kept before the dialog opens, because the dialog is given no data (null) and the
        // confirmation event must find the top-up here.
        mParam = param;
        mView.showConfDialog(message, mConfReqId, null);
    }

    public void onConfirmationEvent(@NonNull OnConfirmEvent event) {
        // Goes on only for a confirmed answer to this module's own dialog while a top-up is
        // pending.
        if (event.getRequestId() != mConfReqId || !event.isHasConfirmed() || mParam == null) {
            return;
        }
        // The interactor returns the screen to open. Progress shows for the subscription's
        // lifetime, since doFinally runs on success, error and dispose. Errors become an alert,
        // and String.valueOf turns a null message into "null".
        mDisposables.add(mInteractor.payViaCreditCard(mParam)
                .subscribeOn(mSchedulers.io())
                .observeOn(mSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showProgress(true))
                .doFinally(() -> mView.showProgress(false))
                .subscribe(screen -> mView.onStartActivityForResult(screen.getIntent(), screen.getRequestId()),
                        throwable -> mView.showAlertMessage(String.valueOf(throwable.getMessage()))));
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Goes on only for a request the interactor recognises as its card payment, with
        // RESULT_OK, with data, and with a top-up pending.
        if (!mInteractor.isActivityResultCreditCardPayment(requestCode)
                || resultCode != Activity.RESULT_OK || data == null || mParam == null) {
            return;
        }
        // Captured before the async call, so the transaction gets this top-up even if setParam or
        // showConfirmation replaces mParam meanwhile.
        final T param = mParam;
        mDisposables.add(mInteractor.onCreditCardActivityResult(requestCode, data)
                .subscribeOn(mSchedulers.io())
                .observeOn(mSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showProgress(true))
                .doFinally(() -> mView.showProgress(false))
                .subscribe(() -> {
                            // Cleared only on success, so a failed confirmation leaves the top-up
                            // pending.
                            mParam = null;
                            mView.startTransaction(param);
                        },
                        throwable -> mView.showAlertMessage(String.valueOf(throwable.getMessage()))));
    }
}
