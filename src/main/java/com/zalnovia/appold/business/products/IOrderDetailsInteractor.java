/*
 * Declares the checkout steps for an order. checkOrderDetailsParams judges the order against the
 * address flag and the available balance, returning a String, and isPayViaCardAvailable decides
 * from a total that may be null. Each pay method yields a screen whose request code later routes
 * the result to the card or e-money check.
 */
package com.zalnovia.appold.business.products;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.products.SubmitOrder;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface IOrderDetailsInteractor {

    String checkOrderDetailsParams(boolean hasAddress, int availableBalance, @NonNull SubmitOrder currentOrder);

    boolean isPayViaCardAvailable(@Nullable Integer totalPrice);

    @NonNull
    Observable<ActivityForResult> payViaCreditCard(@NonNull SubmitOrder currentOrder);

    @NonNull
    Observable<ActivityForResult> payViaEmoney(@NonNull SubmitOrder currentOrder);

    boolean isActivityResultCreditCardPayment(int requestCode);

    Completable onCreditCardActivityResult(int requestCode, @NonNull Intent data);

    boolean isActivityResultEmoneyPayment(int requestCode);
}
