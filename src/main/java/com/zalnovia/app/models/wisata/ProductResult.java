/*
 * Response wrapper for products; getData returns a new empty list when data is null, so additions
 * to that list aren't kept.
 */
package com.zalnovia.app.models.wisata;

import java.util.ArrayList;
import java.util.List;

public class ProductResult {

    public static final ProductResult EMPTY = new ProductResult();

    public String uuid;
    public float rates_sgd;
    public List<BmgProduct> data;

    public List<BmgProduct> getData() {
        if (data == null) return new ArrayList<>();
        return data;
    }
}
