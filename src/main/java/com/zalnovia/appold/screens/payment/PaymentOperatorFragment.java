/*
 * A payment form whose number field is filled from the creation arguments on a first start and
 * read back, prefix-corrected, as the operator number. withArguments is the factory shared by the
 * subclasses: it adds the prefill to the arguments built by createArguments. Subclasses change the
 * layout and how the number is read.
 */
package com.zalnovia.appold.screens.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.tools.AppTools;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

/**
 * Tops up a phone number with a product of one operator (pulsa, data, game vouchers...).
 */
public class PaymentOperatorFragment extends AbstractOperatorFragment {

    /**
     * Read in onViewCreated; a null value means there is nothing to prefill.
     */
    static final String ARG_PRODUCT_DATA = "ARG_PRODUCT_DATA";

    @Nullable
    protected EditText mNumberView;

    /**
     * @param productData the number to prefill, or null
     */
    @NonNull
    public static PaymentOperatorFragment getInstance(@NonNull List<ProductPrice> productPrices,
                                                      @Nullable String productId, @Nullable String productData) {
        return withArguments(new PaymentOperatorFragment(), productPrices, productId, productData);
    }

    @NonNull
    static <F extends AbstractPaymentFragment> F withArguments(@NonNull F fragment,
                                                                 @NonNull List<ProductPrice> productPrices,
                                                                 @Nullable String productId,
                                                                 @Nullable String productData) {
        // createArguments builds the base arguments from the products and selected id; the prefill
        // is then added beside them.
        Bundle args = createArguments(productPrices, productId);
        args.putString(ARG_PRODUCT_DATA, productData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, the order AndroidSupportInjection calls for in a
        // support fragment.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Found before super.onViewCreated, so the field is already set when the parent's setup
        // runs.
        mNumberView = view.findViewById(R.id.et_number);
        super.onViewCreated(view, savedInstanceState);
        // Only on a first creation. After recreation the EditText restores its own text, and the
        // prefill would overwrite what the user typed.
        if (savedInstanceState == null && getArguments() != null && getArguments().getString(ARG_PRODUCT_DATA) != null) {
            setNumber(getArguments().getString(ARG_PRODUCT_DATA));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fmt_payment_operator;
    }

    @Override
    public void setNumber(@NonNull String number) {
        // Null until onViewCreated, so a call made before the view exists is ignored.
        if (mNumberView != null) {
            mNumberView.setText(number);
        }
    }

    @NonNull
    @Override
    protected String getOperatorNumber() {
        // Without a view the number is empty; otherwise the typed text goes through
        // AppTools.correctMsisdPrefix before use.
        return mNumberView == null ? "" : AppTools.correctMsisdPrefix(mNumberView.getText().toString());
    }
}
