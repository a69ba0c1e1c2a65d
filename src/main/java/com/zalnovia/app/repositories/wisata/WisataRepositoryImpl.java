/*
 * Builds each request as a BmgRequestBasic from an action constant, one string key and a page
 * number, and sends it through a Retrofit API that RetrofitService provides. getCities goes
 * through BmgService and the product calls go through TrainService via trains(). Each call is
 * wrapped in Single.defer, so the API lookup and the request happen on each subscription, not when
 * the method is called. The current product page sits in a volatile field that only setProduct
 * changes.
 */
package com.zalnovia.app.repositories.wisata;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.service.BmgService;
import com.zalnovia.app.data.network.service.TrainService;
import com.zalnovia.app.models.wisata.BmgRequestBasic;
import com.zalnovia.app.models.wisata.City;
import com.zalnovia.app.models.wisata.ProductDetailResult;
import com.zalnovia.app.models.wisata.ProductPriceResult;
import com.zalnovia.app.models.wisata.ProductResult;
import com.zalnovia.app.models.wisata.ProductTypeDetailResult;
import com.zalnovia.app.models.wisata.ProductTypeResult;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The BMG product calls; the last product page loaded is kept as the current one.
 */
@Singleton
public class WisataRepositoryImpl implements WisataRepository {

    @NonNull
    private final RetrofitService retrofit;
    /**
     * Starts as ProductResult.EMPTY so getCurrentProduct never emits null before the first
     * setProduct; volatile makes a set on one thread visible to reads on others.
     */
    @NonNull
    private volatile ProductResult currentProduct = ProductResult.EMPTY;

    @Inject
    public WisataRepositoryImpl(@NonNull RetrofitService retrofit) {
        this.retrofit = retrofit;
    }

    @NonNull
    @Override
    public Single<List<City>> getCities(@Nullable String countryCode) {
        // countryCode may be null and goes into the key slot as it is; the page is 0 here, as in
        // every call except getProduct.
        return Single.defer(() -> retrofit.getApi(BmgService.class)
                .getCities(new BmgRequestBasic(BmgRequestBasic.ACTION_CITIES, countryCode, 0)));
    }

    @NonNull
    @Override
    public Single<ProductResult> getProduct(@NonNull String cityCode, int page) {
        // The city code fills the key slot and page the page slot: getProduct(code, 2) sends
        // ACTION_PRODUCTS with that code and 2.
        return Single.defer(() -> trains()
                .getProduct(new BmgRequestBasic(BmgRequestBasic.ACTION_PRODUCTS, cityCode, page)));
    }

    @Override
    public void setProduct(@NonNull ProductResult product) {
        currentProduct = product;
    }

    @NonNull
    @Override
    public Single<ProductResult> getCurrentProduct() {
        // The field is read at subscription, so a Single built before a later setProduct still
        // emits the newer page.
        return Single.fromCallable(() -> currentProduct);
    }

    @NonNull
    @Override
    public Single<ProductDetailResult> getProductDetail(@NonNull String productId) {
        return Single.defer(() -> trains()
                .getProductDetail(new BmgRequestBasic(BmgRequestBasic.ACTION_PRODUCT_DETAIL, productId, 0)));
    }

    @NonNull
    @Override
    public Single<ProductTypeResult> getProductTypes(@NonNull String productId) {
        return Single.defer(() -> trains()
                .getProductTypes(new BmgRequestBasic(BmgRequestBasic.ACTION_PRODUCT_TYPES, productId, 0)));
    }

    @NonNull
    @Override
    public Single<ProductTypeDetailResult> getProductTypeDetail(@NonNull String productTypeId) {
        return Single.defer(() -> trains()
                .getProductTypeDetail(new BmgRequestBasic(BmgRequestBasic.ACTION_PRODUCT_TYPE_DETAIL, productTypeId, 0)));
    }

    @NonNull
    @Override
    public Single<ProductPriceResult> getProductPrice(@NonNull String productTypeId) {
        return Single.defer(() -> trains()
                .getProductPrice(new BmgRequestBasic(BmgRequestBasic.ACTION_PRODUCT_PRICE, productTypeId, 0)));
    }

    @NonNull
    private TrainService trains() {
        // Asked for again on every call rather than kept in a field.
        return retrofit.getApi(TrainService.class);
    }
}
