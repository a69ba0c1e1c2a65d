/*
 * Stores one choice for a product attribute in Realm, with the same fields as AttributeItem. On an
 * object that Realm manages, setters must run inside a write transaction.
 */
package com.zalnovia.appold.domain.products;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmAttributeItemRealmProxy.
 */
public class RealmAttributeItem extends RealmObject {

    private String id;
    private String description;
    private String value;
    /**
     * An int extra price added on top of the product's price. A new object holds 0.
     */
    private int price;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
