/*
 * Validates bill request parameters and starts a bill payment by card or e-money. Each pay method
 * first asks the bill repository to check the parameters, and only on a successful response asks
 * the buy-balance interactor to build the screen to open. Handling of the result once that screen
 * returns is passed to the buy-balance interactor, which holds the request codes. A card payment
 * charges the request's amount value, while an e-money payment charges the product's price.
 */
package com.zalnovia.appold.business.bill;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnovia.appold.business.buydeposit.IBuyBalanceInteractor;
import com.zalnovia.appold.data.repositories.bill.IBillPaymentRepository;
import com.zalnovia.appold.domain.billing.BillRequestParams;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.tools.AppException;
import com.zalnovia.appold.tools.InternalException;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class BillPaymentInteractorImpl implements IBillPaymentInteractor {

    @NonNull private IBillPaymentRepository mBillPaymentRepository;
    @NonNull private IBuyBalanceInteractor mBuyBalanceInteractor;

    public BillPaymentInteractorImpl(@NonNull IBillPaymentRepository billPaymentRepository,
                                     @NonNull IBuyBalanceInteractor buyBalanceInteractor) {
        mBillPaymentRepository = billPaymentRepository;
        mBuyBalanceInteractor = buyBalanceInteractor;
    }

    @Override
    public boolean isBillRequestParamsCorrect(@NonNull BillRequestParams params) {

        // A request passes only when the product id, account id and amount are all non-empty, and
        // TextUtils.isEmpty counts null as empty. A debt user is required only for debt requests,
        // so isDebt false with an empty debt user still passes.
        return !TextUtils.isEmpty(params.getProduct().getProductId()) &&
                !TextUtils.isEmpty(params.getAccountId()) && !TextUtils.isEmpty(params.getAmountValue()) &&
                (!params.isDebt() || !TextUtils.isEmpty(params.getDebtUser()));
    }

    /**
     * Checks the bill payment parameters with the repository. On success prepares the credit card
     * payment screen for the amount, otherwise emits an error with the returned message.
     * @param params a structure with the data needed to payment
     * @return the screen to open for the credit card payment
     */
    @Override
    @NonNull
    public Observable<ActivityForResult> payViaCreditCard(@NonNull BillRequestParams params) {
        // A null amount fails at once with InternalException, before any repository call.
        if (params.getAmountValue() == null) {
            return Observable.error(new InternalException());
        }
        return mBillPaymentRepository.checkBillPaymentParameters(params)
                .flatMap(checkBillPaymentResponseMessage -> {
                    if (checkBillPaymentResponseMessage.isSuccess()) {
                        return mBuyBalanceInteractor.prepareCreditCardScreen(params.getAmountValue());
                    } else {
                        return Observable.error(new AppException(checkBillPaymentResponseMessage.getMessage()));
                    }
                })
        ;
    }

    @Override
    @NonNull
    public Observable<ActivityForResult> payViaEmoney(@NonNull BillRequestParams params) {
        // The e-money amount comes from the product price, not the request's amount value. It is
        // turned into a String further down because prepareEmoneyScreen takes one, so a price of
        // 150 is sent as "150".
        Integer amountForPayment = params.getProduct().getPrice();
        // A product without a price fails before the repository is asked, so no check request is
        // made.
        if (amountForPayment == null) {
            return Observable.error(new InternalException());
        }
        return mBillPaymentRepository.checkBillPaymentParameters(params)
                .flatMap(checkBillPaymentResponseMessage -> {
                    if (checkBillPaymentResponseMessage.isSuccess()) {
                        return mBuyBalanceInteractor.prepareEmoneyScreen(String.valueOf(amountForPayment));
                    } else {
                        return Observable.error(new AppException(checkBillPaymentResponseMessage.getMessage()));
                    }
                })
                ;
    }

    @Override
    public boolean isActivityResultCreditCardPayment(int requestCode) {
        // The request codes live in the buy-balance interactor, so this check is passed to it
        // unchanged.
        return mBuyBalanceInteractor.isActivityResultCreditCardPayment(requestCode);
    }

    @Override
    public Completable onCreditCardActivityResult(int requestCode, @NonNull Intent data) {
        // requestCode must be the code that came with the ActivityForResult from a pay method,
        // because checkBuyBalance uses it to choose how the deposit data is read from the Intent.
        return mBuyBalanceInteractor.checkBuyBalance(requestCode, data);
    }

    /**
     * This uses the same check as credit card payments, which matches the credit card, IxviLin and
     * e-money request codes alike.
     */
    @Override
    public boolean isActivityResultEmoneyPayment(int requestCode) {
        return mBuyBalanceInteractor.isActivityResultCreditCardPayment(requestCode);
    }

}
