/*
 * Checks whether an order can be submitted and starts card or e-money payment for it. Payment
 * screens and activity-result handling are delegated to the buy-balance interactor. The check
 * returns a localized error message, or null when the order passes. The payment methods need a
 * non-null order total, which is turned into a string before it reaches the screen builders.
 */
package com.zalnovia.appold.business.products;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.ediva.bmb.R;

import com.zalnovia.appold.business.buydeposit.IBuyBalanceInteractor;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.products.SubmitOrder;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.InternalException;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class OrderDetailsInteractorImpl implements IOrderDetailsInteractor {

    @NonNull
    private Context mContext;
    @NonNull
    private IBuyBalanceInteractor mBuyBalanceInteractor;

    public OrderDetailsInteractorImpl(@NonNull Context context,
                                      @NonNull IBuyBalanceInteractor getBalanceInteractor) {
        mContext = context;
        mBuyBalanceInteractor = getBalanceInteractor;
    }

    /**
     * Returns the first error found, or null when none applies. The balance check comes before
     * order validation.
     */
    @Override
    public String checkOrderDetailsParams(boolean hasAddress, int availableBalance,
                                          @NonNull SubmitOrder currentOrder) {

        String response = null;

        // check that the available balance covers the order total
        if (hasAddress && currentOrder.getShippingCost() != null &&
                availableBalance < currentOrder.getTotalPrice()) {
            // Formatted with balance, total and shortfall: for a balance of 30 and a total of 50,
            // the third argument is 20. This check runs only once an address is set and a shipping
            // cost is known.
            response = mContext.getResources().getString(R.string.error_oreder_low_balance,
                    availableBalance, currentOrder.getTotalPrice(),
                    currentOrder.getTotalPrice() - availableBalance);
        }

        // Order validation runs only if the balance check passed, so at most one message is
        // reported.
        if (response == null) {

            // validate() yields a string resource id, or null when the order has no error.
            Integer res = currentOrder.validate();
            if (res != null) {
                response = mContext.getResources().getString(res);
            }
        }

        return response;
    }

    @Override
    public boolean isPayViaCardAvailable(@Nullable Integer totalPrice) {
        // A null total never allows card payment. Otherwise the total must reach, inclusively, the
        // minimum card amount read from preference settings.
        return totalPrice != null &&
                totalPrice >= PreferenceSettings.from(mContext).getMinCreditCardAmount();
    }

    @NonNull
    @Override
    public Observable<ActivityForResult> payViaCreditCard(@NonNull SubmitOrder currentOrder) {

        // Without a total there is nothing to charge. The stream fails at once with
        // InternalException, and no screen is prepared.
        if (currentOrder.getTotalPrice() == null) {
            return Observable.error(new InternalException());
        }

        return Observable.just(currentOrder.getTotalPrice())
                .map(String::valueOf)
                .flatMap(mBuyBalanceInteractor::prepareCreditCardScreen);
    }

    @NonNull
    @Override
    public Observable<ActivityForResult> payViaEmoney(@NonNull SubmitOrder currentOrder) {

        if (currentOrder.getTotalPrice() == null) {
            return Observable.error(new InternalException());
        }

        return Observable.just(currentOrder.getTotalPrice())
                .map(String::valueOf)
                .flatMap(mBuyBalanceInteractor::prepareEmoneyScreen);
    }

    @Override
    public boolean isActivityResultCreditCardPayment(int requestCode) {
        return mBuyBalanceInteractor.isActivityResultCreditCardPayment(requestCode);
    }

    @Override
    public Completable onCreditCardActivityResult(int requestCode, @NonNull Intent data) {
        return mBuyBalanceInteractor.checkBuyBalance(requestCode, data);
    }

    @Override
    public boolean isActivityResultEmoneyPayment(int requestCode) {
        return mBuyBalanceInteractor.isActivityResultCreditCardPayment(requestCode);
    }
}
