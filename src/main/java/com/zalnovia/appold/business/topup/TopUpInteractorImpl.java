/*
 * Pays for a top-up by first asking the repository to check the parameters and, only if the check
 * succeeds, preparing the buy-balance screen for the product's price. Recognising and checking the
 * card result are both left to the buy-balance interactor, so this class adds only the pre-check
 * and the price conversion.
 */
package com.zalnovia.appold.business.topup;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.zalnovia.appold.business.buydeposit.IBuyBalanceInteractor;
import com.zalnovia.appold.data.repositories.topup.ITopUpRepository;
import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.topup.TopUpRequestParams;
import com.zalnovia.appold.tools.AppException;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class TopUpInteractorImpl implements ITopUpInteractor {

    @NonNull
    private final ITopUpRepository mTopUpRepository;
    @NonNull
    private final IBuyBalanceInteractor mBuyBalanceInteractor;

    public TopUpInteractorImpl(@NonNull ITopUpRepository topUpRepository,
                               @NonNull IBuyBalanceInteractor buyBalanceInteractor) {
        mTopUpRepository = topUpRepository;
        mBuyBalanceInteractor = buyBalanceInteractor;
    }

    @Override
    @NonNull
    public Observable<ActivityForResult> payViaCreditCard(@NonNull TopUpRequestParams params) {
        // flatMap calls the callable only after the check emits, so the screen is prepared only
        // once the top-up has been accepted.
        return mTopUpRepository.checkTopUpParameters(params)
                .flatMap(ifAccepted(() -> mBuyBalanceInteractor.prepareCreditCardScreen(price(params))));
    }

    @Override
    @NonNull
    public Observable<ActivityForResult> payViaEmoney(@NonNull TopUpRequestParams params) {
        return mTopUpRepository.checkTopUpParameters(params)
                .flatMap(ifAccepted(() -> mBuyBalanceInteractor.prepareEmoneyScreen(price(params))));
    }

    @Override
    public boolean isActivityResultCreditCardPayment(int requestCode) {
        // Card results belong to the buy-balance interactor, which also checks them in
        // onCreditCardActivityResult.
        return mBuyBalanceInteractor.isActivityResultCreditCardPayment(requestCode);
    }

    @Override
    @NonNull
    public Completable onCreditCardActivityResult(int requestCode, @NonNull Intent data) {
        return mBuyBalanceInteractor.checkBuyBalance(requestCode, data);
    }

    @NonNull
    private static String price(@NonNull TopUpRequestParams params) {
        // The buy-balance screens take the amount as a string, so the price is converted with
        // String.valueOf.
        return String.valueOf(params.getProduct().getPrice());
    }

    /** A refused check ends with the server's message. */
    @NonNull
    private static Function<SuccessMessage, Observable<ActivityForResult>> ifAccepted(
            @NonNull java.util.concurrent.Callable<Observable<ActivityForResult>> next) {
        // The Callable runs only on success, and any exception it throws becomes an error of the
        // stream, because flatMap's Function may throw.
        return message -> message.isSuccess()
                ? next.call()
                : Observable.error(new AppException(message.getMessage()));
    }
}
