/*
 * Stores one ordered line in Realm: the product's id, description, photo, weight and price, the
 * chosen attribute with its extra price, and the quantity. SubmitOrder keeps only productId,
 * attrId, price, attrPrice and qty from it.
 */
package com.zalnovia.appold.domain.products;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmSubmitOrderItemRealmProxy.
 */
public class RealmSubmitOrderItem extends RealmObject {

    private String productId;
    private String description;
    private String photoUrl;
    private int weight;
    /**
     * In SubmitOrder the line total is (price + attrPrice) * qty. For example, price 20000,
     * attrPrice 5000 and qty 2 give 50000.
     */
    private int price;
    private String attrId;
    private String attrValue;
    /**
     * A new object holds 0, which adds nothing to the line total.
     */
    private int attrPrice;
    /**
     * An int with no lower bound set here. A qty of 0 makes the line add 0 to the total.
     */
    private int qty;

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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public int getAttrPrice() {
        return attrPrice;
    }

    public void setAttrPrice(int attrPrice) {
        this.attrPrice = attrPrice;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
