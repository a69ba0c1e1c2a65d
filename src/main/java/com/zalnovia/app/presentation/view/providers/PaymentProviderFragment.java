/*
 * Loading screen shown under "PAYMENT" while prices are fetched, with a cancel button. Its
 * arguments come from one of two factories. onViewCreated rebuilds a Provider from them for the
 * title, then hands the presenter either that provider or a single product to load. The presenter
 * is detached in onDestroyView.
 */
package com.zalnovia.app.presentation.view.providers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.presentation.presenter.providers.PaymentProviderPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * The "PAYMENT" screen of a provider picked from the list: loads the provider's prices, then the
 * presenter replaces it with the provider's payment form.
 */
public class PaymentProviderFragment extends GeneralFragment {

    private static final String ARG_ID = "ARG_ID";
    private static final String ARG_NAME = "ARG_NAME";
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_TAGIHAN = "ARG_TAGIHAN";
    private static final String ARG_PRODUCT_ID = "ARG_PRODUCT_ID";
    private static final String ARG_PRODUCT_DATA = "ARG_PRODUCT_DATA";

    // Inject
    @Inject
    PaymentProviderPresenter presenter;

    @NonNull
    public static PaymentProviderFragment getInstance(@NonNull Provider provider) {
        PaymentProviderFragment fragment = new PaymentProviderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, provider.getProviderId());
        args.putString(ARG_NAME, provider.getProviderName());
        args.putString(ARG_TYPE, provider.getProviderType());
        args.putBoolean(ARG_TAGIHAN, provider.isTagihan());
        fragment.setArguments(args);
        return fragment;
    }

    /** The prices of one product, for a payment repeated from the history. */
    @NonNull
    public static PaymentProviderFragment getInstance(@NonNull PaymentInitialData data) {
        // Only the billing flag and the product keys are stored. putString adds ARG_PRODUCT_ID
        // even when the id is null, and that key is what onViewCreated tests for.
        PaymentProviderFragment fragment = new PaymentProviderFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_TAGIHAN, data.isBilling());
        args.putString(ARG_PRODUCT_ID, data.getProductId());
        args.putString(ARG_PRODUCT_DATA, data.getProductData());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_payment_provider, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Missing strings fall back to "". After the product factory the provider therefore has an
        // empty id, name and type, and the title shows nothing.
        Provider provider = new Provider(args.getString(ARG_ID, ""), args.getString(ARG_NAME, ""),
                args.getString(ARG_TYPE, ""), args.getBoolean(ARG_TAGIHAN));
        ((TextView) view.findViewById(R.id.tv_provider_name)).setText(provider.getProviderName());
        // Cancel only tells the presenter; leaving the screen is up to the presenter.
        view.findViewById(R.id.b_cancel).setOnClickListener(v -> presenter.onCancelDataLoading());
        // containsKey, not a null check, picks the branch. The product factory always sets the key
        // and the provider factory never does.
        presenter.onInit(args.containsKey(ARG_PRODUCT_ID)
                ? new PaymentInitialData(provider.isTagihan(), null, null, args.getString(ARG_PRODUCT_ID),
                args.getString(ARG_PRODUCT_DATA))
                : PaymentInitialData.from(provider));
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }
}
