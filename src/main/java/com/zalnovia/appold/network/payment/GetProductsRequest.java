/*
 * Downloads the product price list, then refreshes the cached copy for one price type in
 * payments.realm before returning the list. The type chosen at construction picks the request name
 * and tags every saved row. Clearing and saving happen in one transaction.
 */
package com.zalnovia.appold.network.payment;

import android.content.Context;

import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.net.productprice.RealmProductPrice;
import com.zalnovia.appold.network.AbstractRequest;
import com.zalnovia.appold.tools.RealmUtils;

import io.realm.Realm;

public class GetProductsRequest extends AbstractRequest<ProductPrice.List, PaymentService> {

    private RealmProductPrice.Type mType;

    public GetProductsRequest(Context context, RealmProductPrice.Type type) {
        // TOP_UP uses the request name ProductPrice, and every other type uses TagihanPrice.
        super(context, type == RealmProductPrice.Type.TOP_UP ? "ProductPrice" : "TagihanPrice",
                ProductPrice.List.class, PaymentService.class);
        mType = type;
    }

    @Override
    public ProductPrice.List loadDataFromNetwork() throws Exception {
        final ProductPrice.List response = getService().getProducts(getFullLoginParams());

        // Replace the cached prices of this type with the fresh ones
        RealmUtils.safeTransaction(getContext(), "payments.realm", (Realm realm) -> {
            realm.where(RealmProductPrice.class)
                    .equalTo("type", mType.name())
                    .findAll()
                    .clear();

            // Each price is tagged with mType before saving, so the next refresh's type query
            // finds and clears it. An empty response leaves this type's cache empty.
            for (final ProductPrice productPrice : response) {
                productPrice.setType(mType);
                productPrice.saveToRealm(realm);
            }
        });

        return response;
    }
}
