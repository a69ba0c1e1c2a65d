package com.zalnovia.appold.data.repositories.buybalance;

import android.support.annotation.NonNull;

import com.zalnovia.appold.db.DepositDBFacade;
import com.zalnovia.appold.net.deposit.DepositJSONElement;

import io.reactivex.Completable;

/**
 * Confirms a paid deposit in the device's deposit list, adding it when it was not stored yet.
 */
public class DepositDBRepositoryImpl implements IDepositDBRepository {

    @NonNull
    @Override
    public Completable confirmPayment(@NonNull DepositJSONElement element) {
        return Completable.fromAction(() -> {
            DepositDBFacade facade = new DepositDBFacade();
            if (!facade.confirmPayment(element.getPaymentId())) {
                element.setStatus(DepositJSONElement.STATUS_CONFIRM);
                facade.insertObject(element);
            }
        });
    }
}
