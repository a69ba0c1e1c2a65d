/*
 * Fetches product or bill price lists for an optional prefix and keeps each result in a map, under
 * a key built from the request type and the prefix. A forced call skips the lookup but still
 * stores the fresh result.
 */
package com.zalnovia.app.repositories.providers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.network.payment.PaymentService;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NetworkProvidersRepositoryImpl implements NetworkProvidersRepository {

    @NonNull
    private final RetrofitService retrofit;
    @NonNull
    private final Map<String, List<ProductPrice>> memoryCache = new HashMap<>();

    @Inject
    public NetworkProvidersRepositoryImpl(@NonNull final RetrofitService retrofit) {
        this.retrofit = retrofit;
    }

    @NonNull
    @Override
    public Single<List<ProductPrice>> getProductPrices(final boolean isTagihan,
                                                       @Nullable final String prefix,
                                                       final boolean force) {
        final String type = (isTagihan ? "TagihanPrice" : "ProductPrice");
        // For example, isTagihan true with prefix "0812" gives "TagihanPrice:0812", while a null
        // prefix gives just "TagihanPrice", so each prefix and null are cached separately.
        final String key = type + (prefix == null ? "" : ":" + prefix);
        // With force set, the network is always hit and the entry for this key is overwritten on
        // success.
        if (!force) {
            final List<ProductPrice> cached = memoryCache.get(key);
            if (cached != null) {
                return Single.just(cached);
            }
        }
        return retrofit.getApi(PaymentService.class)
                .getProducts(prefix, NetworkApiTool.getFullRequestParams(type))
                .doOnSuccess(result -> memoryCache.put(key, result));
    }
}
