/*
 * Declares a one-shot load of product prices, narrowed by isTagihan and an optional prefix, with
 * force passed through.
 */
package com.zalnovia.app.repositories.providers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.net.productprice.ProductPrice;

import io.reactivex.Single;

import java.util.List;

public interface NetworkProvidersRepository {
    @NonNull
    Single<List<ProductPrice>> getProductPrices(boolean isTagihan, @Nullable String prefix, boolean force);
}
