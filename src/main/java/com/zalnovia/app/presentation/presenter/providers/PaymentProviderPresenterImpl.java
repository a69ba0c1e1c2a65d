/*
 * Loads the prices for one product before opening the payment screen. onInit requests prices for
 * the provider and product described by the given PaymentInitialData and appends them to that
 * object's price list. It then replaces the current screen with PAYMENT, carrying the same object.
 * A failure leaves the screen with the error's message.
 */
package com.zalnovia.app.presentation.presenter.providers;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.providers.ProvidersInteractor;
import com.zalnovia.app.presentation.view.providers.PaymentInitialData;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PaymentProviderPresenterImpl implements PaymentProviderPresenter {

    @NonNull
    private final ProvidersInteractor providersInteractor;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public PaymentProviderPresenterImpl(@NonNull final ProvidersInteractor providersInteractor,
                                        @NonNull final IRxSchedulers rxSchedulers,
                                        @NonNull final CRouter router) {
        this.providersInteractor = providersInteractor;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onInit(@NonNull final PaymentInitialData data) {
        // The prices are appended in a doOnSuccess placed before observeOn, so the list is filled
        // on the io thread before the main-thread steps run; the loader is shown on subscribe and
        // hidden once prices arrive.
        disposables.add(
                providersInteractor
                        .getProductPrices(
                                data.isBilling(),
                                data.getProviderId(),
                                data.getProviderType(),
                                data.getProductId()
                        )
                        .doOnSuccess(prices -> data.getProductPrices().addAll(prices))
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .doOnSubscribe(disposable -> router.showLoader(null))
                        .doOnSuccess(products -> router.hideLoader())
                        .subscribe(
                                products -> router.replaceScreen("PAYMENT", data),
                                throwable -> router.exitWithMessage(throwable.getMessage())
                        )
        );
    }

    /**
     * Clearing cancels a pending price request, so no screen replacement follows it.
     */
    @Override
    public void onDetach() {
        disposables.clear();
    }

    /**
     * Only exits through the router; the price request is cancelled by onDetach, not here.
     */
    @Override
    public void onCancelDataLoading() {
        router.exit();
    }
}
