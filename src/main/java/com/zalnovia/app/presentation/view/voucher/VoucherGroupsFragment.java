/*
 * Lists voucher groups and filters them as the user types. Every change to the search field goes
 * to VoucherGroupsPresenter.onSearch, the presenter answers through onShowGroups, and a tapped
 * group goes to onGroupClicked. The presenter loads once per fresh fragment and is attached from
 * onViewCreated until onDestroyView.
 */
package com.zalnovia.app.presentation.view.voucher;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalnovia.app.R;
import com.zalnovia.app.models.voucher.VoucherGroup;
import com.zalnovia.app.presentation.presenter.voucher.VoucherGroupsPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The voucher groups ("VOUCHER_GROUP"), filtered by the search text; a tap opens the group's
 * vouchers.
 */
public class VoucherGroupsFragment extends GeneralFragment implements VoucherGroupsView {

    // Inject
    @Inject
    VoucherGroupsPresenter presenter;

    /**
     * A new adapter is made with each view, so it starts empty until the presenter sends groups.
     */
    @NonNull
    private VoucherItemsAdapter<VoucherGroup> adapter;
    @NonNull
    private View progress;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, as dagger.android asks.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_voucher_groups, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress = view.findViewById(R.id.pb_voucher_progress);
        RecyclerView recyclerView = view.findViewById(R.id.rv_voucher_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row shows the group's description, and a tap passes that VoucherGroup to the
        // presenter.
        recyclerView.setAdapter(adapter = new VoucherItemsAdapter<>(VoucherGroup::getDescription,
                presenter::onGroupClicked));
        ((EditText) view.findViewById(R.id.et_voucher_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole current text after every edit, not just the change: typing "ab"
                // sends "a" then "ab", and clearing the field sends "".
                presenter.onSearch(s.toString());
            }
        });

        // The first load runs only for a fresh fragment, not when restoring from saved state.
        if (savedInstanceState == null) {
            presenter.onInit();
        }
        // Attached after onInit and detached in onDestroyView, before the base class tears the
        // view down.
        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onShowGroups(@NonNull List<VoucherGroup> groups) {
        adapter.update(groups);
    }

    @Override
    public void showProgress(boolean show) {
        // Only the spinner is toggled; the list and the search field stay visible.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
