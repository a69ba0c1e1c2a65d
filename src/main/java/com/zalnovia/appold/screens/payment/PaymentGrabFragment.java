package com.zalnovia.appold.screens.payment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.ediva.bmb.R;

import com.zalnovia.app.presentation.view.grab.GrabRegisterDialog;
import com.zalnovia.appold.net.productprice.ProductPrice;

import java.util.List;

/**
 * Tops up a Grab driver's account by phone number; a driver not yet registered registers here.
 */
public class PaymentGrabFragment extends PaymentOperatorFragment {

    /**
     * @param productData the driver's number to prefill, or null
     */
    @NonNull
    public static PaymentGrabFragment getInstance(@NonNull List<ProductPrice> productPrices,
                                                  @Nullable String productId, @Nullable String productData) {
        return withArguments(new PaymentGrabFragment(), productPrices, productId, productData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.b_register_grab).setOnClickListener(v ->
                new GrabRegisterDialog().show(getFragmentManager(), GrabRegisterDialog.class.getName()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fmt_payment_grab;
    }
}
