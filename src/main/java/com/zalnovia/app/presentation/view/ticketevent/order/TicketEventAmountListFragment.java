/*
 * Fragment showing the amounts of a ticket order as label and value rows. It builds the rows by
 * hand in showAmounts instead of using a RecyclerView: each call empties the container found in
 * onViewCreated and inflates one line layout per amount. The presenter is attached between onStart
 * and onStop, which come after onViewCreated, so calls made while it is attached find the
 * container set.
 */
package com.zalnovia.app.presentation.view.ticketevent.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventAmountUI;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventAmountListPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The amounts of the ticket order (part of the order screen).
 */
public class TicketEventAmountListFragment extends GeneralFragment implements TicketEventAmountListView {

    @Inject
    TicketEventAmountListPresenter presenter;

    @NonNull
    private ViewGroup amountList;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_ticketevent_amount_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        amountList = view.findViewById(R.id.amount_list);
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
    public void showAmounts(@NonNull List<TicketEventAmountUI> amounts) {
        // Removing the old rows first keeps repeated calls from stacking duplicates; an empty list
        // leaves the container empty.
        amountList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (TicketEventAmountUI amount : amounts) {
            // With attachToRoot false the row gets the container's layout params but is added only
            // once, by addView below.
            View row = inflater.inflate(R.layout.li_ticketevent_line, amountList, false);
            ((TextView) row.findViewById(R.id.label)).setText(amount.getLabel());
            ((TextView) row.findViewById(R.id.value)).setText(amount.getAmount());
            amountList.addView(row);
        }
    }
}
