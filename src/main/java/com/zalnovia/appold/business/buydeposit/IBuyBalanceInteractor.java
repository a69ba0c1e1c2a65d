/*
 * Declares buying balance for an amount given as a string. Each prepare method yields a screen to
 * open for a result, and checkBuyBalance turns the returned request code and data into a
 * Completable.
 */
package com.zalnovia.appold.business.buydeposit;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.common.ActivityForResult;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface IBuyBalanceInteractor {
    @NonNull
    Observable<ActivityForResult> prepareCreditCardScreen(@NonNull String amount);

    @NonNull
    Observable<ActivityForResult> prepareEmoneyScreen(@NonNull String amount);

    @NonNull
    Completable checkBuyBalance(int requestCode, @NonNull Intent data);

    boolean isActivityResultCreditCardPayment(int requestCode);
}
