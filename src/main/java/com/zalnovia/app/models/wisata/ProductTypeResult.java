/*
 * Response wrapper for product types; getData returns a new empty list when data is null, so
 * additions to that list aren't kept.
 */
package com.zalnovia.app.models.wisata;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeResult {

    public static final ProductTypeResult EMPTY = new ProductTypeResult();

    public float rates_sgd;
    public List<BmgProductType> data;

    public List<BmgProductType> getData() {
        if (data == null) return new ArrayList<>();
        return data;
    }
}
