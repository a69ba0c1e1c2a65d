/*
 * Stores one cart line in Realm as a link to a RealmProductItem and a link to a
 * RealmAttributeItem. Either link is null until it is set.
 */
package com.zalnovia.appold.domain.products;

import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmShoppingCardItemRealmProxy.
 */
public class RealmShoppingCardItem extends RealmObject {

    private RealmProductItem product;
    /**
     * This class keeps no quantity, so a cart line does not record how many of the product it
     * stands for.
     */
    private RealmAttributeItem attribute;

    public RealmProductItem getProduct() {
        return product;
    }

    public void setProduct(RealmProductItem product) {
        this.product = product;
    }

    public RealmAttributeItem getAttribute() {
        return attribute;
    }

    public void setAttribute(RealmAttributeItem attribute) {
        this.attribute = attribute;
    }
}
