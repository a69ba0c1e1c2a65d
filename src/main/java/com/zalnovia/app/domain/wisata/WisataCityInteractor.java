/*
 * Serves the wisata catalogue: the cities of a country, a page of a city's products, one product's
 * detail, its types, type detail and price, and the current product result.
 */
package com.zalnovia.app.domain.wisata;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.wisata.City;
import com.zalnovia.app.models.wisata.ProductDetailResult;
import com.zalnovia.app.models.wisata.ProductPriceResult;
import com.zalnovia.app.models.wisata.ProductResult;
import com.zalnovia.app.models.wisata.ProductTypeDetailResult;
import com.zalnovia.app.models.wisata.ProductTypeResult;

import io.reactivex.Single;

import java.util.List;

public interface WisataCityInteractor {
    Single<List<City>> getCities(String countryCode);

    /**
     * page selects which page of the city's products is fetched.
     */
    Single<ProductResult> getProduct(@NonNull String cityCode, int page);

    Single<ProductDetailResult> getProdutDetail(@NonNull String wisataId);

    Single<ProductResult> getCurrentProduct();

    Single<ProductTypeResult> getProductTypes(@NonNull String productId);

    /**
     * getProductTypes, getProductTypeDetail and getProductPrice each take the same kind of product
     * id.
     */
    Single<ProductTypeDetailResult> getProductTypeDetail(@NonNull String productId);

    Single<ProductPriceResult> getProductPrice(@NonNull String productId);
}
