/*
 * Turns the library's callback interface into RxJava streams. Each create method stores its
 * subscriber's emitter, the matching callback pushes the outcome to it, and doFinally clears the
 * field when the stream ends or is disposed. Only one registration and one payment can be pending
 * at a time, because a second subscription replaces the stored emitter.
 */
package com.zalnovia.appold.screens.payment.ixvilin;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.ediva.bmb.R;

import com.zalnovia.app.CApplication;
import com.ixvilin.library.IxviLinListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class IxviLinListenerImpl implements IxviLinListener {

    @Nullable
    private ObservableEmitter<? super RegisterSuccess> mRegSubscriber;
    @Nullable
    private ObservableEmitter<? super PaymentSuccess> mPaymentSubscriber;

    @Override
    public void registercb(int status, String message, String rsid, String rsa, String flag, String ket) {
        // A callback that arrives with no subscriber, or after a timeout or disposal, is dropped.
        if (mRegSubscriber == null || mRegSubscriber.isDisposed()) {
            return;
        }
        // Status 0 means success. Any other status becomes an IxviLinException; if the library
        // sends an empty message, a fallback text that includes the status is used.
        if (status == 0) {
            mRegSubscriber.onNext(new RegisterSuccess(flag, rsid, rsa));
            if (mRegSubscriber != null) {
                mRegSubscriber.onComplete();
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                message = CApplication.getApp().getString(R.string.error_ixvilin_listener_register_card, status);
            }
            mRegSubscriber.onError(new IxviLinException(status, message));
        }

    }

    @Override
    public void paymentcb(int status, String message, String xml, String rsid) {
        if (mPaymentSubscriber == null || mPaymentSubscriber.isDisposed()) {
            return;
        }
        if (status == 0) {
            mPaymentSubscriber.onNext(new PaymentSuccess());
            if (mPaymentSubscriber != null) {
                mPaymentSubscriber.onComplete();
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                message = CApplication.getApp().getString(R.string.error_ixvilin_listener_payment, status);
            }
            mPaymentSubscriber.onError(new IxviLinException(status, message));
        }
    }

    //----------------------------------------------------------------------------------------------

    public Observable<RegisterSuccess> createRegObservable() {
        return Observable
                .<RegisterSuccess>create(subscriber -> mRegSubscriber = subscriber)
                .doFinally(() -> mRegSubscriber = null);
    }

    public Observable<PaymentSuccess> createPaymentObservable() {
        return Observable
                .<PaymentSuccess>create(subscriber -> mPaymentSubscriber = subscriber)
                .doFinally(() -> mPaymentSubscriber = null);
    }
}
