/*
 * Holds one catalogue product as Gson reads it, with price, stock and weight as ints and the rest
 * as strings. The List subclass lets a reply be read as a typed list, and RealmProductItem has the
 * same fields for storing a product.
 */
package com.zalnovia.appold.domain.products;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A product of the shop catalogue (ProductCatalog, ProductDetail).
 */
public class ProductItem {

    @SerializedName("product_id")
    private String productId;

    @SerializedName("description")
    private String description;

    /**
     * A price in whole units. A reply without this key gives 0.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("stock")
    private int stock;

    @SerializedName("weight")
    private int weight;

    @SerializedName("attr_id")
    private String attrId;

    @SerializedName("picture")
    private String picture;

    @SerializedName("cat_id")
    private String catId;

    @SerializedName("cat_name")
    private String catName;

    @SerializedName("cat_picture")
    private String catPicture;

    @SerializedName("supplier_id")
    private String supplierId;

    @SerializedName("supplier_name")
    private String supplierName;

    public static class List extends ArrayList<ProductItem> {
    }
}
