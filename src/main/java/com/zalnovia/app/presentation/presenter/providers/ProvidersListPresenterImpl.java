/*
 * Shows the providers of one type and opens payment for the one the user picks. onInit sets the
 * type from navigation, or exits when none is given, and empties the cached list. onAttach fills
 * the view from that cache and sets titles chosen by type, loading from the interactor only while
 * the cache is empty, so attaching again after a load reuses the list. onDetach cancels a pending
 * load and swaps in the STUB view.
 */
package com.zalnovia.app.presentation.presenter.providers;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.providers.ProvidersInteractor;
import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.presentation.view.providers.ProvidersListView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ProvidersListPresenterImpl implements ProvidersListPresenter {

    @NonNull
    private final ProvidersInteractor providersInteractor;
    @NonNull
    private final IRxSchedulers schedulers;
    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final CRouter router;

    @NonNull
    private ProvidersListView view = ProvidersListView.STUB;
    /**
     * Cache of loaded providers that survives detach and attach; onInit empties it so a new type
     * loads afresh.
     */
    @NonNull
    private final List<Provider> providers = new ArrayList<>();
    /**
     * The default "UNKNOWN" gives the app_name title and an empty selection title until onInit
     * sets a type.
     */
    @NonNull
    private String type = "UNKNOWN";
    @Nullable
    private Disposable providersDisposable;

    @Inject
    public ProvidersListPresenterImpl(@NonNull final ProvidersInteractor providersInteractor,
                                      @NonNull final IRxSchedulers schedulers,
                                      @NonNull final ResourceInteractor resources,
                                      @NonNull final CRouter router) {
        this.providersInteractor = providersInteractor;
        this.schedulers = schedulers;
        this.resources = resources;
        this.router = router;
    }

    @Override
    public void onInit(@Nullable final String providerTypeFromNavigation) {
        if (providerTypeFromNavigation != null) {
            type = providerTypeFromNavigation;
            providers.clear();
        } else {
            router.exit();
        }
    }

    @Override
    public void onProviderSelected(@NonNull final Provider provider) {
        // replaceScreen swaps this list out for PAYMENT, passing the chosen provider.
        router.replaceScreen("PAYMENT", provider);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onAttach(@NonNull final ProvidersListView view) {
        this.view = view;
        // The cached list is shown first; on the first attach it is empty and the load below fills
        // it.
        this.view.showProviders(providers);
        this.view.setTitle(resources.getString(getTitleBaseOnProviderType()));
        this.view.setSelectedTitle(getSelectionTitleBaseOnProviderType());
        if (providers.isEmpty()) {
            // The loader is shown on subscribe and hidden on success; on failure the screen exits
            // with the error's message.
            providersDisposable = providersInteractor.getProviders(type)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .doOnSuccess(providers -> router.hideLoader())
                    .doOnSubscribe(disposable -> router.showLoader(null))
                    .subscribe(
                        providers -> {
                            // Inside this lambda "providers" is the loaded list, so the cache
                            // field is reached through this.providers; it is cleared first so it
                            // holds only the latest load.
                            this.providers.clear();
                            this.providers.addAll(providers);
                            this.view.showProviders(providers);
                        },
                        throwable -> router.exitWithMessage(throwable.getMessage())
                    );
        }
    }

    @Override
    public void onDetach() {
        if (providersDisposable != null) {
            // Disposing stops the load, so its result is never stored or shown after detach.
            providersDisposable.dispose();
            providersDisposable = null;
        }
        view = ProvidersListView.STUB;
    }

    /**
     * Picks the title by type; e.g. "Listrik" gives R.string.listrik, and an unrecognised type
     * falls back to R.string.app_name.
     */
    @StringRes
    private int getTitleBaseOnProviderType() {
        if("Pulsa".equals(type)) {
            return R.string.pulsa_isi_ulang;
        } else if("Data".equals(type)) {
            return R.string.paket_data;
        } else if ("Listrik".equals(type)) {
            return R.string.listrik;
        } else if ("PDAM".equals(type)) {
            return R.string.pdam;
        }else if ("nonpdam".equals(type)) {
            return R.string.tagihan;
        }else if ("Game".equals(type)) {
            return R.string.game_voucher;
        }else if ("Grab".equals(type)) {
            return R.string.grab_driver;
        } else {
            return R.string.app_name;
        }
    }

    @NonNull
    private String getSelectionTitleBaseOnProviderType() {
        // -1 marks no match: types without a case, such as "Grab" or "UNKNOWN", keep it and get
        // "", while e.g. "PDAM" gives select_product.
        int stringId = -1;
        switch (type) {
            case "Pulsa":
            case "Data":
                stringId = R.string.select_provider;
                break;
            case "Listrik":
            case "PDAM":
            case "Game":
                stringId = R.string.select_product;
                break;
            case "nonpdam":
                stringId = R.string.select_service;
                break;
        }

        return stringId != -1 ?
                resources.getString(stringId)
                : "";
    }
}
