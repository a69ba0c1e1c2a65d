/*
 * Runs the phone top-up screen: it loads the top-up providers, picks one that matches the
 * recipient phone number, and loads products for whichever provider is selected. onInit has to run
 * before onAttach so the number is set when the provider lookup runs. Shared state lives in
 * providerInfo, which holds the selected provider and the loaded list; the provider load replaces
 * it whole, while phone edits and user picks only change its selection. Each new selection cancels
 * the previous products request before starting another.
 */
package com.zalnovia.app.presentation.presenter.providers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.domain.providers.OperatorInteractor;
import com.zalnovia.app.domain.providers.ProvidersInteractor;
import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.presentation.view.providers.PaymentPhoneView;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PaymentPhonePresenterImpl implements PaymentPhonePresenter {

    /**
     * Placeholder selection used while no provider is chosen; getProductsDisposable never sends a
     * request for it.
     */
    private static final Provider STUB_PROVIDER = new Provider("", "", "UNKNOWN", false);

    @NonNull
    private PaymentPhoneView view = PaymentPhoneView.STUB;
    @NonNull
    private String currentPhoneNumber = "";

    /**
     * Replaced whole when providers finish loading; until then it holds STUB_PROVIDER and an empty
     * list, so earlier phone lookups search nothing.
     */
    @NonNull
    private CurrentProviderInfo providerInfo = new CurrentProviderInfo();

    @NonNull
    private final ProvidersInteractor providersInteractor;
    @NonNull
    private final OperatorInteractor operatorInteractor;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart from the composite so it can be taken out when the selection changes.
     */
    @Nullable
    private Disposable productsDisposable;

    @Inject
    public PaymentPhonePresenterImpl(@NonNull final ProvidersInteractor providersInteractor,
                                     @NonNull final OperatorInteractor operatorInteractor,
                                     @NonNull final IRxSchedulers rxSchedulers,
                                     @NonNull final CRouter router) {
        this.providersInteractor = providersInteractor;
        this.operatorInteractor = operatorInteractor;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onInit(@Nullable final String recipientPhoneNumber) {
        // A null number becomes "" so the lookup always receives a string.
        currentPhoneNumber = recipientPhoneNumber != null ? recipientPhoneNumber : "";
    }

    @Override
    public void onAttach(@NonNull final PaymentPhoneView view) {
        this.view = view;
        disposables.add(getProvidersDisposable());
    }

    @Override
    public void onDetach() {
        view = PaymentPhoneView.STUB;
        disposables.clear();
    }

    /**
     * Re-picking the current provider is ignored, which avoids reloading its products; this also
     * drops phone lookups that resolve to the provider already selected.
     */
    @Override
    public void onProviderSelected(@NonNull final Provider provider) {
        if (!provider.equals(providerInfo.selectedProvider)) {
            onProviderSelectedInternal(provider);
        }
    }

    /**
     * Every edit starts a lookup over the loaded providers; a provider it emits goes through
     * onProviderSelected.
     */
    @Override
    public void onPhoneNumberChanged(@NonNull final String phoneNumber) {
        currentPhoneNumber = phoneNumber;
        disposables.add(findProviderByPhoneNumber());
    }

    private void onProviderSelectedInternal(@NonNull final Provider provider) {
        providerInfo.selectedProvider = provider;
        // CompositeDisposable.remove also disposes what it removes, so the old provider's products
        // request is cancelled here.
        if (productsDisposable != null) {
            disposables.remove(productsDisposable);
        }
        productsDisposable = getProductsDisposable();
        disposables.add(productsDisposable);
        // The view hears of the selection at once; products follow when their request finishes.
        view.onSelectProvider(providerInfo.selectedProvider);
    }

    @NonNull
    private Disposable getProvidersDisposable() {
        return providersInteractor.getTopUpPulsaProviders()
                .flatMap(
                        providers -> operatorInteractor.findProviderByPhoneNumber(currentPhoneNumber, providers)
                                .defaultIfEmpty(providers.isEmpty() ? STUB_PROVIDER : providers.get(0))
                                .toSingle()
                                .map(defaultSelectedProvider -> {
                                    final CurrentProviderInfo info = new CurrentProviderInfo();
                                    info.selectedProvider = defaultSelectedProvider;
                                    info.loadedProviders.addAll(providers);
                                    return info;
                                })
                )
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSuccess(providerInfo -> this.providerInfo = providerInfo)
                .doOnSuccess(providerInfo -> view.onShowProviders(providerInfo.loadedProviders))
                .doOnSuccess(providerInfo -> onProviderSelectedInternal(providerInfo.selectedProvider))
                .doOnSubscribe(disposable -> view.onShowProvidersLoader(true))
                .doFinally(() -> view.onShowProvidersLoader(false))
                .subscribe(
                        providerInfo -> {
                        },
                        throwable -> router.exitWithMessage(throwable.getMessage())
                );
    }

    @NonNull
    private Disposable getProductsDisposable() {
        // The stub selection gets an empty product list at once instead of a request.
        final Single productsSingle = STUB_PROVIDER.equals(providerInfo.selectedProvider)
                ? Single.just(Collections.emptyList())
                : providersInteractor.getTopUpPulsaProductsByProviderId(providerInfo.selectedProvider.getProviderId());
        // Products go to the view that was attached when the request started
        final PaymentPhoneView currentView = view;
        // Product errors are only logged, and no product update reaches the view in that case.
        return productsSingle
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(
                        products -> currentView.onShowProducts((List) products),
                        (Consumer<Throwable>) Logr::e
                );
    }

    /**
     * Searches only providers already in providerInfo; a result equal to the current selection is
     * dropped by onProviderSelected.
     */
    @NonNull
    private Disposable findProviderByPhoneNumber() {
        return operatorInteractor.findProviderByPhoneNumber(currentPhoneNumber, providerInfo.loadedProviders)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(
                        this::onProviderSelected,
                        Logr::e
                );
    }

    /**
     * Groups the selection with the loaded list so the load result can be built off the main
     * thread and swapped in with one assignment.
     */
    private final class CurrentProviderInfo {
        @NonNull
        private Provider selectedProvider = STUB_PROVIDER;
        @NonNull
        private final List<Provider> loadedProviders = new ArrayList<>();
    }

}
