/*
 * Supplies provider lists of a type and their product prices, with separate calls for the pulsa
 * top-up providers and the products of one of them.
 */
package com.zalnovia.app.domain.providers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.appold.net.productprice.ProductPrice;

import io.reactivex.Single;

import java.util.List;

public interface ProvidersInteractor {
    @NonNull
    Single<List<Provider>> getProviders(@NonNull String type);

    /**
     * byProductId chooses the kind of lookup, and operator, type and productId may each be null.
     */
    @NonNull
    Single<List<ProductPrice>> getProductPrices(boolean byProductId, @Nullable String operator,
                                                @Nullable String type, @Nullable String productId);

    @NonNull
    Single<List<Provider>> getTopUpPulsaProviders();

    @NonNull
    Single<List<ProductPrice>> getTopUpPulsaProductsByProviderId(@NonNull String providerId);
}
