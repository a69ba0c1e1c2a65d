package com.zalnovia.appold.screens.payment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.productprice.ProductPrice;

import java.util.List;

/**
 * Buys a prepaid electricity token (PLN Prepaid) for a meter number.
 */
public class PaymentPlnPrepaidFragment extends PaymentOperatorFragment {

    /**
     * @param productData the meter number to prefill, or null
     */
    @NonNull
    public static PaymentPlnPrepaidFragment getInstance(@NonNull List<ProductPrice> productPrices,
                                                        @Nullable String productId, @Nullable String productData) {
        return withArguments(new PaymentPlnPrepaidFragment(), productPrices, productId, productData);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fmt_payment_pln_prepaid;
    }

    /** A meter number is taken as typed. */
    @NonNull
    @Override
    protected String getOperatorNumber() {
        return mNumberView == null ? "" : mNumberView.getText().toString().trim();
    }
}
