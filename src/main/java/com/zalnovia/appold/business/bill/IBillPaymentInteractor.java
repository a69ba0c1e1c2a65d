/*
 * Declares bill payment by credit card or e-money. The params are validated first, and each pay
 * method yields a screen to open for a result. The returned request code decides which result it
 * is: a card result is checked as a Completable, while an e-money result is only recognised.
 */
package com.zalnovia.appold.business.bill;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.billing.BillRequestParams;
import com.zalnovia.appold.domain.common.ActivityForResult;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface IBillPaymentInteractor {

    boolean isBillRequestParamsCorrect(@NonNull BillRequestParams params);

    @NonNull
    Observable<ActivityForResult> payViaCreditCard(@NonNull BillRequestParams params);

    @NonNull
    Observable<ActivityForResult> payViaEmoney(@NonNull BillRequestParams params);

    boolean isActivityResultCreditCardPayment(int requestCode);

    Completable onCreditCardActivityResult(int requestCode, @NonNull Intent data);

    boolean isActivityResultEmoneyPayment(int requestCode);
}
