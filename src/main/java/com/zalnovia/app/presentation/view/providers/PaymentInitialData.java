package com.zalnovia.app.presentation.view.providers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.appold.net.productprice.ProductPrice;

import java.util.ArrayList;
import java.util.List;

/**
 * What the "PAYMENT" screen needs: whose prices to load (a provider of a type, or one product),
 * the loaded prices, the product to preselect and the number or account to prefill.
 */
public class PaymentInitialData {

    private final boolean billing;
    @Nullable
    private final String providerId;
    @Nullable
    private final String providerType;
    @Nullable
    private final String productId;
    @Nullable
    private final String productData;
    @NonNull
    private final List<ProductPrice> productPrices = new ArrayList<>();

    public PaymentInitialData(boolean billing, @Nullable String providerId, @Nullable String providerType,
                              @Nullable String productId, @Nullable String productData) {
        this.billing = billing;
        this.providerId = providerId;
        this.providerType = providerType;
        this.productId = productId;
        this.productData = productData;
    }

    /** The prices of a provider picked from the providers list. */
    @NonNull
    public static PaymentInitialData from(@NonNull Provider provider) {
        return new PaymentInitialData(provider.isTagihan(), provider.getProviderId(), provider.getProviderType(),
                null, null);
    }

    public boolean isBilling() {
        return billing;
    }

    @Nullable
    public String getProviderId() {
        return providerId;
    }

    @Nullable
    public String getProviderType() {
        return providerType;
    }

    @Nullable
    public String getProductId() {
        return productId;
    }

    @Nullable
    public String getProductData() {
        return productData;
    }

    @NonNull
    public List<ProductPrice> getProductPrices() {
        return productPrices;
    }
}
