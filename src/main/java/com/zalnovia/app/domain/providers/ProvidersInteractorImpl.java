/*
 * Builds provider lists and filtered price lists for a product type from the product prices
 * returned by the network repository. Top-up types yield providers keyed by operator, and billing
 * types yield providers keyed by product id. `getProviders` requests both kinds and joins them,
 * putting a fixed pulsa provider first for "Pulsa". `getProductPrices` narrows a price list to one
 * operator or one product id, and the pulsa helpers call it and the top-up builder with fixed
 * arguments.
 */
package com.zalnovia.app.domain.providers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.repositories.providers.NetworkProvidersRepository;
import com.zalnovia.app.repositories.providers.ProviderRepository;
import com.zalnovia.appold.net.productprice.ProductPrice;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ProvidersInteractorImpl implements ProvidersInteractor {

    /**
     * Matched case-sensitively against the requested type. "Listrik" is also a billing type, so it
     * produces both kinds of provider.
     */
    @NonNull
    private static final List<String> TOP_UP_TYPES = Arrays.asList("Pulsa", "Data", "Listrik", "Game", "Grab");

    @NonNull
    private static final List<String> BILLING_TYPES = Arrays.asList("PDAM", "nonpdam", "Listrik");


    @NonNull
    private final NetworkProvidersRepository networkProvidersRepository;

    @NonNull
    private final ProviderRepository providerRepository;

    @Inject
    public ProvidersInteractorImpl(
            @NonNull NetworkProvidersRepository networkProvidersRepository,
            @NonNull ProviderRepository providerRepository) {
        this.networkProvidersRepository = networkProvidersRepository;
        this.providerRepository = providerRepository;
    }

    @NonNull
    @Override
    public Single<List<Provider>> getProviders(@NonNull String type) {
        // `zip` waits for both requests and fails if either fails. A type in neither list yields
        // an empty result, or only the fixed provider for "Pulsa".
        return Single.zip(getTopupProviders(type), getBillingProviders(type),
                (topupProviders, billingProviders) -> {
                    List<Provider> result = new ArrayList<>();
                    if (type.equals("Pulsa")) result.add(providerRepository.getTopUpPulsaProvider());
                    result.addAll(topupProviders);
                    result.addAll(billingProviders);
                    return result;
                });
    }

    @Override
    @NonNull
    public Single<List<ProductPrice>> getProductPrices(
            boolean byProductId, @Nullable String operator, @Nullable String type, @Nullable String productId) {
        // `TextUtils.isEmpty` treats null and "" alike, so three empty filters return an empty
        // list with no network call.
        if (TextUtils.isEmpty(operator) && TextUtils.isEmpty(type) && TextUtils.isEmpty(productId)) {
            return Single.just(new ArrayList<>());
        }
        return networkProvidersRepository.getProductPrices(byProductId, type, false)
                .flatMap(products -> {
                    // Without a product id, the operator argument is the filter as given.
                    String operatorFilter = operator;

                    // A product id either filters directly or resolves to the operator of that product
                    if (!TextUtils.isEmpty(productId) && byProductId) {
                        // With `byProductId`, the product id replaces the operator and is later
                        // compared with each product's id.
                        operatorFilter = productId;
                    } else if (!TextUtils.isEmpty(productId)) {
                        // Example: `byProductId` false and `productId` "A1"; the first product
                        // whose id is "A1" supplies its operator, say "op", and then every product
                        // whose operator equals "op" ignoring case is kept. If no id matches, the
                        // operator argument stays in use.
                        for (ProductPrice product : products) {
                            if (productId.equals(product.getProductId())) {
                                operatorFilter = product.getOperator();
                                break;
                            }
                        }
                    }

                    // The lambda needs an effectively final copy of the reassigned filter.
                    final String finalOperator = operatorFilter;
                    // A null filter (for example only a type was given) matches nothing, so the
                    // result is empty.
                    return Observable
                            .fromIterable(products)
                            .filter(x -> finalOperator != null &&
                                    finalOperator.equalsIgnoreCase(byProductId ? x.getProductId() : x.getOperator()))
                            .toList();
                });
    }

    @NonNull
    @Override
    public Single<List<Provider>> getTopUpPulsaProviders() {
        return getTopupProviders("Pulsa");
    }

    @NonNull
    @Override
    public Single<List<ProductPrice>> getTopUpPulsaProductsByProviderId(@NonNull String providerId) {
        // The provider id is used as the operator filter on the "Pulsa" price list.
        return getProductPrices(false, providerId, "Pulsa", null);
    }


    @NonNull
    private Single<List<Provider>> getTopupProviders(@NonNull String type) {
        // Prices are requested by operator, and each operator becomes a provider with its code,
        // its name and the flag false.
        if (TOP_UP_TYPES.contains(type)) {
            return networkProvidersRepository.getProductPrices(false, type, false)
                    .map(data -> {
                        List<Provider> providers = new ArrayList<>();
                        for (ProductPrice item : data) {
                            Provider provider = new Provider(item.getOperator(), item.getOperatorName(), type,
                                    false);
                            // Duplicates are removed through `Provider.equals`, keeping the first
                            // occurrence and the network order.
                            if (!providers.contains(provider)) providers.add(provider);
                        }
                        return providers;
                    });
        } else {
            return Single.just(new ArrayList<>());
        }
    }

    @NonNull
    private Single<List<Provider>> getBillingProviders(@NonNull String type) {
        if (BILLING_TYPES.contains(type)) {
            // Prices are requested by product id, and each product becomes a provider with its id,
            // its description and the flag true.
            return networkProvidersRepository.getProductPrices(true, type, false)
                    .map(data -> {
                        List<Provider> providers = new ArrayList<>();
                        for (ProductPrice item : data) {
                            Provider provider = new Provider(item.getProductId(), item.getDescription(), type,
                                    true);
                            if (!providers.contains(provider)) providers.add(provider);
                        }
                        return providers;
                    });
        } else {
            return Single.just(new ArrayList<>());
        }
    }

}
