package com.zalnovia.app.repositories.providers;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.providers.Provider;

public interface ProviderRepository {
    /** The local "top up pulsa by phone number" entry shown first in the Pulsa list. */
    @NonNull
    Provider getTopUpPulsaProvider();
}
