package com.zalnovia.appold.net.productprice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The operators of the cached prices of one type (payments.realm), in the order first cached.
 */
public class ProductPriceOperators {

    @NonNull
    private final List<String> operators = new ArrayList<>();
    @NonNull
    private final List<RealmProductPrice> rows = new ArrayList<>();

    public ProductPriceOperators(@NonNull Realm realm, @NonNull RealmProductPrice.Type type) {
        for (RealmProductPrice row : realm.where(RealmProductPrice.class).equalTo("type", type.name()).findAll()) {
            rows.add(row);
            if (row.getOperator() != null && !operators.contains(row.getOperator())) {
                operators.add(row.getOperator());
            }
        }
    }

    @NonNull
    public List<String> getOperatorsList() {
        return operators;
    }

    /** The operator selling the product, or null when it isn't cached. */
    @Nullable
    public String getOperator(@NonNull String productId) {
        for (RealmProductPrice row : rows) {
            if (productId.equals(row.getProductId())) {
                return row.getOperator();
            }
        }
        return null;
    }
}
