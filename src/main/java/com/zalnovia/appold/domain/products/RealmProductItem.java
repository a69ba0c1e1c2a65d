/*
 * Stores one catalogue product in Realm with the same fields as ProductItem. The category and
 * supplier details are copied flat onto each row rather than linked. RealmShoppingCardItem points
 * to one of these. On an object that Realm manages, setters must run inside a write transaction.
 */
package com.zalnovia.appold.domain.products;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmProductItemRealmProxy.
 */
public class RealmProductItem extends RealmObject {

    private String productId;
    private String description;
    /**
     * An int price in whole units. A new object holds 0 until setPrice runs.
     */
    private int price;
    /**
     * A count held as an int. A new object holds 0.
     */
    private int stock;
    private int weight;
    private String attrId;
    private String picture;
    /**
     * The category id, name and picture are repeated on each product row. If a category changes,
     * every product that carries it must be updated to match.
     */
    private String catId;
    private String catName;
    private String catPicture;
    /**
     * The supplier id and name sit side by side but are set separately. When you change one, keep
     * the other in step.
     */
    private String supplierId;
    private String supplierName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatPicture() {
        return catPicture;
    }

    public void setCatPicture(String catPicture) {
        this.catPicture = catPicture;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
