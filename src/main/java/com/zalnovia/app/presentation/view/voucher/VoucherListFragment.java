/*
 * Lists the vouchers of one group with their prices. getInstance stores the group id, and the
 * first view creation passes it to VoucherListPresenter.onInit; the presenter then fills the list
 * through onShowVouchers. Each row is built from the voucher's description and price, and a tap
 * hands the VoucherPrice to onVoucherClicked. The presenter stays attached from onViewCreated to
 * onDestroyView.
 */
package com.zalnovia.app.presentation.view.voucher;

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
import com.zalnovia.app.models.voucher.VoucherPrice;
import com.zalnovia.app.presentation.presenter.voucher.VoucherListPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The vouchers of one group with their prices ("VOUCHER_LIST"); a tap opens the buy screen.
 */
public class VoucherListFragment extends GeneralFragment implements VoucherListView {

    /**
     * Argument key written by getInstance and read in onViewCreated.
     */
    private static final String ARG_GROUP_ID = "ARG_GROUP_ID";

    // Inject
    @Inject
    VoucherListPresenter presenter;

    /**
     * A new adapter is made with each view, so the list stays empty until onShowVouchers is
     * called.
     */
    @NonNull
    private VoucherItemsAdapter<VoucherPrice> adapter;
    @NonNull
    private View progress;

    @NonNull
    public static VoucherListFragment getInstance(@NonNull String groupId) {
        VoucherListFragment fragment = new VoucherListFragment();
        // Arguments are set before the fragment is shown, so they are kept across recreation.
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString(ARG_GROUP_ID, groupId);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_voucher_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress = view.findViewById(R.id.pb_voucher_progress);
        RecyclerView recyclerView = view.findViewById(R.id.rv_voucher_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The formatter runs getString at bind time and fills the voucher_price_item resource with
        // the description and the price as given.
        recyclerView.setAdapter(adapter = new VoucherItemsAdapter<>(
                price -> getString(R.string.voucher_price_item, price.getDescription(), price.getPrice()),
                presenter::onVoucherClicked));

        if (savedInstanceState == null) {
            // The group id is read and sent only for a fresh fragment; after a restore the load is
            // not repeated.
            presenter.onInit(requireArguments().getString(ARG_GROUP_ID));
        }
        // Attached after onInit, and detached in onDestroyView before the base class runs.
        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onShowVouchers(@NonNull List<VoucherPrice> vouchers) {
        adapter.update(vouchers);
    }

    @Override
    public void showProgress(boolean show) {
        // Only the spinner is toggled; the list stays visible.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
