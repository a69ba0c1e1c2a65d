/*
 * Presenter for the product screens. On attach it subscribes to the interactor's current product
 * and hands its data and rates_sgd to the view. Detail, type-detail and price requests all work
 * the same way: set the model's loading flag, fetch on io, store the result into the model in
 * doOnSuccess, then clear the flag and notify the view on the main thread, with failures clearing
 * the flag and showing an error alert. Ticket search loads product types behind a loader and
 * navigates to the price screen with the filled product. The selection methods only navigate.
 */
package com.zalnovia.app.presentation.presenter.wisata;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.wisata.WisataCityInteractor;
import com.zalnovia.app.models.wisata.BmgProduct;
import com.zalnovia.app.models.wisata.BmgProductType;
import com.zalnovia.app.presentation.view.wisata.WisataProductView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class WisataProductPresenterImpl implements WisataProductPresenter {

    /**
     * Placeholder view used before onAttach and after onDetach, so view calls never hit null.
     */
    @NonNull private WisataProductView view = WisataProductView.STUB;
    @NonNull private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Single slot for the attach subscription, kept apart from the per-request subscriptions in
     * disposables. It is disposed and nulled in onDetach.
     */
    private Disposable attachDisposable;

    @NonNull private final WisataCityInteractor interactor;
    @NonNull private final CRouter               router;
    @NonNull private final IRxSchedulers         schedulers;
    @NonNull private final ResourceInteractor    resources;

    @Inject
    public WisataProductPresenterImpl(
            @NotNull   WisataCityInteractor interactor,
            @NonNull   CRouter router,
            @NotNull   IRxSchedulers        schedulers,
            @NonNull   ResourceInteractor   resources
    ) {
        this.interactor = interactor;
        this.router     = router;
        this.schedulers = schedulers;
        this.resources   = resources;
    }

    @Override
    public void onAttach(@NonNull WisataProductView view) {
        this.view = view;
        // The subscribe lambda uses the method parameter view rather than the field, so results go
        // to the view passed to this call.
        Disposable rootDisposable = interactor.getCurrentProduct()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(result -> view.onProduct(result.getData(), result.rates_sgd),
                        error -> router.showErrorAlert(error.getMessage()));

        // add dispose to handle lifecycle
        attachDisposable = rootDisposable;
    }

    @Override
    public void onDetach() {
        view = WisataProductView.STUB;
        // The null check lets onDetach run before any onAttach, or twice in a row, without
        // touching a disposable.
        if (attachDisposable != null) {
            attachDisposable.dispose();
            attachDisposable = null;
        }
    }

    @Override
    public void onProductDetail(@NonNull BmgProduct product) {
        // The flag is set before the request starts and cleared in both the success and error
        // callbacks.
        product.loading = true;

        // doOnSuccess runs before the subscribe callback, both on the main thread after observeOn,
        // so the view receives a product whose detail is already filled in.
        Disposable rootDisposable = interactor.getProdutDetail(product.uuid)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSuccess(result -> product.detail = result.data)
                .subscribe(result -> {
                    product.loading = false;
                    // Goes through the field, so after onDetach this reaches STUB.
                    view.onProductDetail(product, result.rates_sgd);
                }, error -> {
                    product.loading = false;
                    router.showErrorAlert(error.getMessage());
                });

        disposables.add(rootDisposable);
    }

    @Override
    public void onProductSelected(@NonNull BmgProduct product) {
        router.navigateTo("WISATA_PRODUCT_DETAIL", product);
    }

    @Override
    public void onFindTickets(@NonNull BmgProduct product) {
        product.loading = true;

        // Types are stored into the product in doOnSuccess before navigation, so the price screen
        // receives the product with its types set. The loader wraps the whole request.
        Disposable rootDisposable = interactor.getProductTypes(product.uuid)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doFinally(router::hideLoader)
                .doOnSubscribe(disposable -> router.showLoader(resources.getString(R.string.loading_msg)))
                .doOnSuccess(result -> product.types = result.data)
                .subscribe(result -> router.navigateTo("WISATA_PRODUCT_PRICE", product), error -> {
                    product.loading = false;
                    router.showErrorAlert(error.getMessage());
                });

        disposables.add(rootDisposable);
    }

    @Override
    public void onProductTypeDetail(@NonNull BmgProductType productType) {
        productType.loading = true;

        // The model keeps the fetched data in its detail field, while the view is given only
        // result.data.
        Disposable rootDisposable = interactor.getProductTypeDetail(productType.uuid)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSuccess(result -> productType.detail = result.data)
                .subscribe(result -> {
                    productType.loading = false;
                    view.onProductTypeDetail(result.data);
                }, error -> {
                    productType.loading = false;
                    router.showErrorAlert(error.getMessage());
                });

        disposables.add(rootDisposable);
    }

    @Override
    public void onProductPrice(@NonNull BmgProductType productType) {
        productType.loading = true;

        // Prices are cached on the type model, and the view receives the same list directly.
        Disposable rootDisposable = interactor.getProductPrice(productType.uuid)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSuccess(result -> productType.prices = result.data)
                .subscribe(result -> {
                    productType.loading = false;
                    view.onProductPrice(result.data);
                }, error -> {
                    productType.loading = false;
                    router.showErrorAlert(error.getMessage());
                });

        disposables.add(rootDisposable);
    }

    @Override
    public void onProductTypeSelected(@NonNull BmgProduct product, @NonNull BmgProductType type) {
        // Product and type travel as one Object[] argument, product first, and the receiving
        // screen must unpack them in that order.
        router.navigateTo("WISATA_BOOKING", new Object[]{product, type});
    }
}
