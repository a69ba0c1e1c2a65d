/*
 * Response wrapper whose getData substitutes BmgProductDetail.EMPTY when data is null, so callers
 * never receive null from it.
 */
package com.zalnovia.app.models.wisata;

import android.support.annotation.NonNull;

public class ProductDetailResult {

    public static final ProductDetailResult EMPTY = new ProductDetailResult();

    public String uuid;
    public float rates_sgd;
    public BmgProductDetail data;

    @NonNull
    public BmgProductDetail getData() {
        if (data == null) return BmgProductDetail.EMPTY;
        return data;
    }
}
