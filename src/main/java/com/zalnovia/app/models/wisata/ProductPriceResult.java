/*
 * Response wrapper for price entries; getData returns a new empty list when data is null, so
 * additions to that list aren't kept.
 */
package com.zalnovia.app.models.wisata;

import java.util.ArrayList;
import java.util.List;

public class ProductPriceResult {

    public static final ProductPriceResult EMPTY = new ProductPriceResult();

    public String uuid;
    public float rates_sgd;
    public List<BmgProductPrice> data;

    public List<BmgProductPrice> getData() {
        if (data == null) return new ArrayList<>();
        return data;
    }

}
