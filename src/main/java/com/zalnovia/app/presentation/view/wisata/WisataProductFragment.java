/*
 * Lists products in a RecyclerView and keeps an empty-state view in step with the list. The
 * presenter is injected before the adapter is built, because the adapter takes it, and it is given
 * this view from onStart to onStop. It delivers the product list through onProduct and asks for
 * one row to be redrawn through onProductDetail. Taps go back to it through onProductSelected.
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

import com.zalnovia.app.R;
import com.zalnovia.app.models.wisata.BmgProduct;
import com.zalnovia.app.models.wisata.BmgProductPrice;
import com.zalnovia.app.models.wisata.BmgProductTypeDetail;
import com.zalnovia.app.presentation.presenter.wisata.WisataProductPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The products of the chosen city ("WISATA_PRODUCT"); each row loads its detail when shown.
 */
public class WisataProductFragment extends GeneralFragment implements WisataProductView, ProductAdapter.ClickListener {

    @Inject
    WisataProductPresenter presenter;

    @NonNull
    private ProductAdapter adapter;
    @NonNull
    private View emptyView;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The adapter needs the presenter, so this must come after the inject call above.
        adapter = new ProductAdapter(context, presenter, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_wisata_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set here and read in onProduct. The presenter is attached only in onStart, which follows
        // this, so the field is set before any list arrives.
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView products = view.findViewById(R.id.rv_items);
        products.setLayoutManager(new LinearLayoutManager(getContext()));
        products.setAdapter(adapter);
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

    @Override
    public void onProduct(@NonNull List<BmgProduct> products, float rates) {
        adapter.updateCities(products, rates);
        // An empty list shows the empty text instead: zero products make it VISIBLE, three hide
        // it.
        emptyView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProductDetail(@NonNull BmgProduct product, float rates) {
        // Only the row whose item equals the given product is rebound, not the whole list.
        adapter.notifyItemChanged(adapter.getItems().indexOf(product));
    }

    /**
     * The type-detail and price callbacks are handled by WisataProductTypeFragment, so this list
     * does nothing with them.
     */
    @Override
    public void onProductTypeDetail(BmgProductTypeDetail detail) {
    }

    @Override
    public void onProductPrice(List<BmgProductPrice> prices) {
    }

    @Override
    public void onProductSelected(@NonNull BmgProduct product) {
        presenter.onProductSelected(product);
    }
}
