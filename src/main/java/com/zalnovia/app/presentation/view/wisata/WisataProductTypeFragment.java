/*
 * Shows one product's title and its types in a RecyclerView. The product travels in the fragment
 * arguments from newInstance, so it is read back in onViewCreated and survives recreation. The
 * adapter is built there because it needs both the product and the injected presenter. While
 * started, the fragment is attached to the presenter, and a type-detail or price answer rebinds
 * every row.
 */
package com.zalnovia.app.presentation.view.wisata;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.wisata.BmgProduct;
import com.zalnovia.app.models.wisata.BmgProductPrice;
import com.zalnovia.app.models.wisata.BmgProductTypeDetail;
import com.zalnovia.app.presentation.presenter.wisata.WisataProductPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The ticket types of a product ("WISATA_PRODUCT_PRICE"); each row loads its rules, then its
 * prices, and then can be booked.
 */
public class WisataProductTypeFragment extends GeneralFragment implements WisataProductView {

    private static final String ARG_PRODUCT = "product";

    @Inject
    WisataProductPresenter presenter;

    @NonNull
    private ProductTypeAdapter adapter;

    /**
     * This is how the product is supplied: onViewCreated calls requireArguments, which throws when
     * the fragment was made without arguments.
     */
    @NonNull
    public static WisataProductTypeFragment newInstance(@NonNull BmgProduct product) {
        WisataProductTypeFragment fragment = new WisataProductTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PRODUCT, product);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Unlike the other lists, no adapter is made here, because it needs the product from the
        // arguments.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_wisata_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        BmgProduct product = (BmgProduct) requireArguments().getSerializable(ARG_PRODUCT);
        ((TextView) view.findViewById(R.id.title)).setText(product.title);
        // A new adapter is made for each view, so it always matches the product in the arguments.
        adapter = new ProductTypeAdapter(requireContext(), presenter, product);
        RecyclerView types = view.findViewById(R.id.rv_items);
        types.setLayoutManager(new LinearLayoutManager(getContext()));
        types.setAdapter(adapter);
        // A product with no types list gets an empty one, so the adapter is never handed null.
        adapter.updateCities(product.types == null ? new ArrayList<>() : product.types);
        // Set only here. The presenter callbacks below rebind rows and do not touch the empty
        // view.
        view.findViewById(R.id.tv_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    /**
     * The product-list callbacks are not used on this screen.
     */
    @Override
    public void onProduct(@NonNull List<BmgProduct> products, float rates) {
    }

    @Override
    public void onProductDetail(@NonNull BmgProduct product, float rates) {
    }

    @Override
    public void onProductTypeDetail(BmgProductTypeDetail detail) {
        // The detail argument is not read. Every row is rebound, since the callback names no
        // position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProductPrice(List<BmgProductPrice> prices) {
        // As with type details, the price list is passed in but only a full rebind is done.
        adapter.notifyDataSetChanged();
    }
}
