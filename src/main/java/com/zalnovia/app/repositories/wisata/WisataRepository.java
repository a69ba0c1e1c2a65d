/*
 * Declares the tour product calls as RxJava Singles, keyed by a country code, a city code, a
 * product id or a product type id, and a page number for the product list. Alongside them sits one
 * in-memory current product page: setProduct stores it and getCurrentProduct reads it back.
 */
package com.zalnovia.app.repositories.wisata;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.wisata.City;
import com.zalnovia.app.models.wisata.ProductDetailResult;
import com.zalnovia.app.models.wisata.ProductPriceResult;
import com.zalnovia.app.models.wisata.ProductResult;
import com.zalnovia.app.models.wisata.ProductTypeDetailResult;
import com.zalnovia.app.models.wisata.ProductTypeResult;

import io.reactivex.Single;

import java.util.List;

public interface WisataRepository {
    /**
     * The cities with products; a null country asks for all.
     */
    @NonNull
    Single<List<City>> getCities(@Nullable String countryCode);

    /**
     * page picks which page of the city's products is fetched.
     */
    @NonNull
    Single<ProductResult> getProduct(@NonNull String cityCode, int page);

    /**
     * Keeps a product page as the current one (the product list shows it).
     */
    void setProduct(@NonNull ProductResult product);

    @NonNull
    Single<ProductResult> getCurrentProduct();

    /**
     * Detail and types of one product both take its product id.
     */
    @NonNull
    Single<ProductDetailResult> getProductDetail(@NonNull String productId);

    @NonNull
    Single<ProductTypeResult> getProductTypes(@NonNull String productId);

    /**
     * Detail and price of one product type both take its product type id.
     */
    @NonNull
    Single<ProductTypeDetailResult> getProductTypeDetail(@NonNull String productTypeId);

    @NonNull
    Single<ProductPriceResult> getProductPrice(@NonNull String productTypeId);
}
