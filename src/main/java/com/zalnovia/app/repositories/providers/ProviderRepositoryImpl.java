/*
 * Builds the top-up pulsa Provider entry anew on each call. Its title is localized from the string
 * resources and its category is the fixed "Pulsa". The entry comes from no network call or
 * storage.
 */
package com.zalnovia.app.repositories.providers;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.providers.Provider;

import javax.inject.Inject;

public class ProviderRepositoryImpl implements ProviderRepository {

    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public ProviderRepositoryImpl(@NonNull ResourceInteractor resources) {
        this.resources = resources;
    }

    @NonNull
    @Override
    public Provider getTopUpPulsaProvider() {
        return new Provider(Provider.TOP_UP_PULSA, resources.getString(R.string.top_up_by_phone_number),
                "Pulsa", false);
    }
}
