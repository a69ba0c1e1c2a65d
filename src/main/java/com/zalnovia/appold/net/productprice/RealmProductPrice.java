/*
 * A Realm row of the price cache: ProductPrice.saveToRealm writes one row per product, and
 * ProductPriceOperators reads back the rows of one Type.
 */
package com.zalnovia.appold.net.productprice;

import io.realm.RealmObject;

/**
 * A cached product price of one Type (payments.realm): its product id and operator.
 */
public class RealmProductPrice extends RealmObject {

    public enum Type {
        TOP_UP,
        BILLING
    }

    /**
     * Holds Type.name(), not the enum itself; a row saved with a null type matches no query by a
     * Type's name.
     */
    private String type;
    private String productId;
    private String operator;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
