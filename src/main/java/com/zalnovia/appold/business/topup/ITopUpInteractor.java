package com.zalnovia.appold.business.topup;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.topup.TopUpRequestParams;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Top-ups paid by buying the balance first (card or e-money): the top-up is checked with the
 * server, then the buy-balance screen opens; its result is checked on return.
 */
public interface ITopUpInteractor {

    @NonNull
    Observable<ActivityForResult> payViaCreditCard(@NonNull TopUpRequestParams params);

    @NonNull
    Observable<ActivityForResult> payViaEmoney(@NonNull TopUpRequestParams params);

    boolean isActivityResultCreditCardPayment(int requestCode);

    @NonNull
    Completable onCreditCardActivityResult(int requestCode, @NonNull Intent data);
}
