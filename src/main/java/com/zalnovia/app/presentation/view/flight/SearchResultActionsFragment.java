/*
 * Sort and filter buttons for flight search results, each with an indicator showing whether a sort
 * order or a filter is applied. Clicks go to the injected SearchResultActionsPresenter, which is
 * attached between onStart and onStop. The presenter calls back to switch the indicators or to
 * open a single-choice dialog of sort orders, and the chosen order goes back to it.
 */
package com.zalnovia.app.presentation.view.flight;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.SortOrderUI;
import com.zalnovia.app.presentation.presenter.flight.SearchResultActionsPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class SearchResultActionsFragment extends GeneralFragment implements SearchResultActionsView {
    @Inject
    SearchResultActionsPresenter presenter;

    /**
     * Found in onViewCreated; presenter callbacks that use these views come only after onStart
     * attaches it, so the views exist by then.
     */
    @NonNull
    private View sortOrderEnable;
    @NonNull
    private View filterEnable;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs onInit once per fragment: not when its view comes back (after a flight's details),
        // nor after the fragment is recreated from saved state.
        if (savedInstanceState == null) {
            presenter.onInit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_search_result_actions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        sortOrderEnable = v.findViewById(R.id.sort_check_enable);
        filterEnable = v.findViewById(R.id.filter_check_enable);

        v.findViewById(R.id.b_sort_order).setOnClickListener((view) -> presenter.onSortOrderClicked());
        v.findViewById(R.id.b_filter).setOnClickListener((view) -> presenter.onFilterClicked());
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
    public void onShowSortOrderApplied(boolean applied) {
        // GONE rather than INVISIBLE, so the indicator takes no space when it is off.
        sortOrderEnable.setVisibility(applied ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowFilterApplied(boolean applied) {
        filterEnable.setVisibility(applied ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSortOrderList(@NonNull List<SortOrderUI> sortOrderList, int selected) {
        // Labels are built in list order, so dialog item i is element i of sortOrderList.
        CharSequence[] data = new CharSequence[sortOrderList.size()];
        for (int i = 0; i < sortOrderList.size(); i++) {
            data[i] = sortOrderList.get(i).getName();
        }
        // selected is the index checked when the dialog opens; -1 checks no item.
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.flight_sort_order_title)
                .setSingleChoiceItems(data, selected, (d, position) -> {
                    // The tapped position maps back to the same list, and the dialog closes on the
                    // first tap without a confirm button.
                    presenter.onSortOrderChanged(sortOrderList.get(position).getSortOrder());
                    d.dismiss();
                }).create();

        // A new dialog is built on each call, and no reference to it is kept.
        dialog.show();
    }
}
