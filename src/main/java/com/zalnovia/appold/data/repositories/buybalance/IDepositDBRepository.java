/*
 * Stores on the device that a deposit's payment was confirmed, completing once that is written.
 */
package com.zalnovia.appold.data.repositories.buybalance;

import android.support.annotation.NonNull;

import com.zalnovia.appold.net.deposit.DepositJSONElement;

import io.reactivex.Completable;

public interface IDepositDBRepository {
    @NonNull
    Completable confirmPayment(@NonNull DepositJSONElement element);
}
