/*
 * Shows the outcome of a flight booking: an amount to pay and an expiry time in two text views,
 * plus a list of detail rows fed through ConfirmationFlightDetailsAdapter. The injected
 * FlightOrderConfirmPresenter drives the screen. It is attached in onStart and detached in onStop,
 * so its calls to showBookingResult and showBookingDetails arrive between those points, after
 * onViewCreated has bound the views. Cancel and submit taps go to the presenter with no local
 * handling.
 */
package com.zalnovia.app.presentation.view.flight.order;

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
import com.zalnovia.app.presentation.model.flight.ConfirmationFlightDetailsUI;
import com.zalnovia.app.presentation.model.flight.ConfirmationFlightUI;
import com.zalnovia.app.presentation.presenter.flight.order.FlightOrderConfirmPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.decorator.PaddingDividerItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class FlightOrderConfirmFragment extends GeneralFragment implements FlightOrderConfirmView {

    @Inject
    FlightOrderConfirmPresenter presenter;

    @NonNull
    private TextView amountView;
    @NonNull
    private TextView bookingExpireDate;

    @NonNull
    private ConfirmationFlightDetailsAdapter adapter;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the presenter field is set before the base
        // fragment's attach logic and every later lifecycle step.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The adapter is built from the attaching context here, before onViewCreated installs it
        // on the list.
        adapter = new ConfirmationFlightDetailsAdapter(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_order_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        amountView = view.findViewById(R.id.amount);
        bookingExpireDate = view.findViewById(R.id.expiry_time);

        RecyclerView detailsList = view.findViewById(R.id.details_list);
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        detailsList.setNestedScrollingEnabled(false);
        detailsList.setLayoutManager(new LinearLayoutManager(getContext()));
        detailsList.addItemDecoration(new PaddingDividerItemDecoration(getContext(), R.dimen.padding_medium));
        detailsList.setAdapter(adapter);

        view.findViewById(R.id.b_cancel).setOnClickListener(v -> presenter.onCancelClicked());
        view.findViewById(R.id.b_submit).setOnClickListener(v -> presenter.onConfirmClicked());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop keeps the presenter from calling into this view once it
        // has stopped.
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void showBookingResult(@NonNull ConfirmationFlightUI data) {
        amountView.setText(data.getAmountToPay());
        bookingExpireDate.setText(data.getBookingExpire());
    }

    @Override
    public void showBookingDetails(@NonNull List<ConfirmationFlightDetailsUI> items) {
        adapter.update(items);
    }
}
