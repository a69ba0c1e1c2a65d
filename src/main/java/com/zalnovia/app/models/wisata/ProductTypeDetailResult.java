/*
 * Response carrying a product type's uuid, its rates_sgd figure and its BmgProductTypeDetail
 * rules.
 */
package com.zalnovia.app.models.wisata;

public class ProductTypeDetailResult {
    public String uuid;
    public float rates_sgd;
    public BmgProductTypeDetail data;
}
