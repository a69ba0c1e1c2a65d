package com.zalnovia.appold.net.productprice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product of the price lists (ProductPrice for top-ups, TagihanPrice for bills): what it is,
 * its price and the operator selling it.
 */
public class ProductPrice implements Serializable {

    /** The price list as the server answers it. */
    public static class List extends ArrayList<ProductPrice> {
    }

    @SerializedName("product_id")
    private String productId;
    @SerializedName("description")
    private String description;
    @SerializedName("description_short")
    private String descriptionShort;
    @SerializedName("description_long")
    private String descriptionLong;
    @SerializedName("price")
    private Integer price;
    @SerializedName("operator")
    private String operator;
    @SerializedName("operator_name")
    private String operatorName;
    /** Sold through the agent's own SIM by USSD (Chip RS). */
    @SerializedName("local_ussd")
    private boolean localUssd;

    @Nullable
    private RealmProductPrice.Type type;

    public String getProductId() {
        return productId;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public String getDescriptionLong() {
        return descriptionLong;
    }

    @Nullable
    public Integer getPrice() {
        return price;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public boolean isLocalUssd() {
        return localUssd;
    }

    public void setType(@Nullable RealmProductPrice.Type type) {
        this.type = type;
    }

    /** Caches the product's id and operator under its type; call inside a transaction. */
    public void saveToRealm(@NonNull Realm realm) {
        RealmProductPrice row = realm.createObject(RealmProductPrice.class);
        row.setType(type == null ? null : type.name());
        row.setProductId(productId);
        row.setOperator(operator);
    }

    @Override
    public String toString() {
        return description;
    }
}
