/*
 * Thin use-case layer over WisataRepository for browsing cities by country, paged products,
 * product details, product types, type details and prices, each passed straight through. The one
 * exception is getProduct, which also hands each successfully loaded page back to the repository
 * through setProduct.
 */
package com.zalnovia.app.domain.wisata;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.wisata.City;
import com.zalnovia.app.models.wisata.ProductDetailResult;
import com.zalnovia.app.models.wisata.ProductPriceResult;
import com.zalnovia.app.models.wisata.ProductResult;
import com.zalnovia.app.models.wisata.ProductTypeDetailResult;
import com.zalnovia.app.models.wisata.ProductTypeResult;
import com.zalnovia.app.repositories.wisata.WisataRepository;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class WisataCityInteractorImpl implements WisataCityInteractor {
  @NonNull
  private final WisataRepository wisataRepository;

  @Inject
  public WisataCityInteractorImpl(@NonNull WisataRepository wisataRepository) {
    this.wisataRepository = wisataRepository;
  }

  @Override
  public Single<List<City>> getCities(@NonNull String countryCode) {
    return wisataRepository.getCities(countryCode);
  }

  @Override
  public Single<ProductResult> getProduct(@NonNull String cityCode, int page) {
    // setProduct runs only after a successful fetch, with the page just loaded; a failed request
    // makes no setProduct call.
    return wisataRepository.getProduct(cityCode, page).doOnSuccess(result -> wisataRepository.setProduct(result));
  }

  @Override
  public Single<ProductDetailResult> getProdutDetail(@NonNull String wisataId) {
    return wisataRepository.getProductDetail(wisataId);
  }

  @Override
  public Single<ProductResult> getCurrentProduct() {
    // Takes no city or page, so the result depends on the repository's own state, such as what
    // getProduct passed to setProduct.
    return wisataRepository.getCurrentProduct();
  }

  @Override
  public Single<ProductTypeResult> getProductTypes(@NonNull String productId) {
    return wisataRepository.getProductTypes(productId);
  }

  @Override
  public Single<ProductTypeDetailResult> getProductTypeDetail(@NonNull String productId) {
    return wisataRepository.getProductTypeDetail(productId);
  }

  @Override
  public Single<ProductPriceResult> getProductPrice(@NonNull String productId) {
    return wisataRepository.getProductPrice(productId);
  }
}
