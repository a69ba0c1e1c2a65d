/*
 * Callbacks a product presenter sends to its view: a product list or one product's detail, each
 * with a rates value, then a product type's detail or a price list.
 */
package com.zalnovia.app.presentation.view.wisata;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.wisata.BmgProduct;
import com.zalnovia.app.models.wisata.BmgProductPrice;
import com.zalnovia.app.models.wisata.BmgProductTypeDetail;

import java.util.List;

public interface WisataProductView {
    /**
     * Ignores every callback.
     */
    WisataProductView STUB = new WisataProductView() {
        @Override
        public void onProduct(@NonNull List<BmgProduct> products, float rates) {
        }

        @Override
        public void onProductDetail(@NonNull BmgProduct product, float rates) {
        }

        @Override
        public void onProductTypeDetail(BmgProductTypeDetail detail) {
        }

        @Override
        public void onProductPrice(List<BmgProductPrice> prices) {
        }
    };

    void onProduct(@NonNull List<BmgProduct> products, float rates);

    void onProductDetail(@NonNull BmgProduct product, float rates);

    /**
     * Unlike the two product callbacks, detail and prices carry no nullability mark.
     */
    void onProductTypeDetail(BmgProductTypeDetail detail);

    void onProductPrice(List<BmgProductPrice> prices);
}
