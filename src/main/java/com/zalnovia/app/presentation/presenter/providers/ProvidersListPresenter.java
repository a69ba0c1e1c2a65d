/*
 * Declares the provider list presenter: onInit takes a provider type from navigation that may be
 * null, and the view reports the chosen provider between attach and detach.
 */
package com.zalnovia.app.presentation.presenter.providers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.presentation.view.providers.ProvidersListView;

public interface ProvidersListPresenter {
    void onInit(@Nullable String providerTypeFromNavigation);

    void onProviderSelected(@NonNull Provider provider);

    void onAttach(@NonNull ProvidersListView view);

    void onDetach();
}
