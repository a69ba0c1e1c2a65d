/*
 * Server side of buying balance: each prepare call turns an amount into deposit data for one way
 * of paying, and each check call asks the server about a deposit that has been paid.
 */
package com.zalnovia.appold.data.repositories.buybalance;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.deposit.DepositIxviLinModel;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.net.login.UserInfo;

import io.reactivex.Observable;

public interface IBuyBalanceRepository {
    @NonNull
    Observable<DepositIxviLinModel> prepareIxviLinData(@NonNull String amount);

    @NonNull
    Observable<DepositJSONElement> prepareCreditCardData(@NonNull String amount);

    @NonNull
    Observable<DepositJSONElement> prepareEmoney(@NonNull String amount);

    /** The user's data after a card payment; PaymentAlreadyProceedException if it was counted. */
    @NonNull
    Observable<UserInfo> checkCreditCardPayment(@NonNull DepositJSONElement element);

    /**
     * Same as the card check, for a deposit paid with IxviLin.
     */
    @NonNull
    Observable<UserInfo> checkIxviLinPayment(@NonNull DepositJSONElement element);

    /** The server has already counted this payment. */
    class PaymentAlreadyProceedException extends Exception {
        /**
         * The message is the server's, as passed on by the repository.
         */
        public PaymentAlreadyProceedException(String message) {
            super(message);
        }
    }
}
