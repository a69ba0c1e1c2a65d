/*
 * Shows the confirmation step of a ticket-event order: an amount to pay, a booking expiry time and
 * a list of booking detail rows. Cancel and submit clicks are forwarded to an injected presenter.
 * The presenter is attached in onStart and detached in onStop, and in that window it pushes data
 * back through showBookingResult and showBookingDetails. Unlike the other screens here, this one
 * makes no init call to the presenter.
 */
package com.zalnovia.app.presentation.view.ticketevent.order;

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
import com.zalnovia.app.presentation.model.ticketevent.ConfirmationTicketEventDetailsUI;
import com.zalnovia.app.presentation.model.ticketevent.ConfirmationTicketEventUI;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventOrderConfirmPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.decorator.PaddingDividerItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class TicketEventOrderConfirmFragment extends GeneralFragment implements TicketEventOrderConfirmView {

    @Inject TicketEventOrderConfirmPresenter presenter;
    @NonNull private ConfirmationTicketEventDetailsAdapter adapter;
    @NonNull private TextView amountView;
    @NonNull private TextView bookingExpireDate;

    @Override public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        // The adapter is created at attach time, so it already exists when onViewCreated installs
        // it on the list.
        adapter = new ConfirmationTicketEventDetailsAdapter(context);
    }

    @Nullable @Override
    public View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fmt_ticketevent_order_confirmation, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        amountView = view.findViewById(R.id.amount);
        bookingExpireDate = view.findViewById(R.id.expiry_time);

        RecyclerView detailsList = view.findViewById(R.id.details_list);
        // Nested scrolling is disabled, so the details list does not take part in nested-scroll
        // dispatch with an enclosing scrolling parent.
        detailsList.setNestedScrollingEnabled(false);
        detailsList.setLayoutManager(new LinearLayoutManager(getContext()));
        detailsList.addItemDecoration(
            new PaddingDividerItemDecoration(getContext(), R.dimen.padding_medium));
        detailsList.setAdapter(adapter);

        // Both buttons only notify the presenter, which decides whether to cancel or confirm the
        // booking.
        view.findViewById(R.id.b_cancel).setOnClickListener(v -> presenter.onCancelClicked());
        view.findViewById(R.id.b_submit).setOnClickListener(v -> presenter.onConfirmClicked());
    }

    @Override public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override public void onStop() {
        // Detaching before the superclass stop keeps presenter results from reaching a stopped
        // view.
        presenter.onDetach();
        super.onStop();
    }

    @Override public void showBookingResult(@NonNull ConfirmationTicketEventUI ui) {
        // The amount and expiry arrive as ready-made display strings from the UI model.
        amountView.setText(ui.getAmountToPay());
        bookingExpireDate.setText(ui.getBookingExpire());
    }

    @Override public void showBookingDetails(@NonNull List<ConfirmationTicketEventDetailsUI> items) {
        // This replaces the detail rows with the given list through the adapter's update.
        adapter.update(items);
    }
}
