/*
 * Builds a provider image URL on the server's images.asp endpoint, with a product query parameter
 * for tagihan entries and an operator parameter otherwise, and exposes it as a parsed Uri.
 */
package com.zalnovia.app.models.providers;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.Constants;
import com.zalnovia.appold.net.productprice.ProductPrice;

import java.util.Locale;

public class ProviderImage {

    private static final String PARAM_OPERATOR = "operator";
    private static final String PARAM_PRODUCT = "product";

    @NonNull
    private final String imageUrl;

    public ProviderImage(boolean isTagihan, @NonNull ProductPrice productPrice) {
        // Tagihan entries are keyed by product id and others by operator; for example, isTagihan
        // false with operator "X" yields the base URL followed by "web/images.asp?operator=X".
        this(isTagihan, isTagihan
                ? productPrice.getProductId()
                : productPrice.getOperator());
    }

    public ProviderImage(boolean isTagihan, @Nullable String param) {
        imageUrl = String.format(Locale.ENGLISH, "%s?%s=%s",
                Constants.getBaseUrl() + "web/images.asp",
                isTagihan
                        ? PARAM_PRODUCT
                        : PARAM_OPERATOR,
                param);
    }

    @NonNull
    public Uri getImage() {
        return Uri.parse(imageUrl);
    }
}
