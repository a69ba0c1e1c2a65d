/*
 * Shows the details of one past ticket-event booking, identified by a transaction id passed in the
 * fragment arguments. The view lists and adapters are wired in onViewCreated, and the presenter is
 * given the id once, on first creation. While the presenter is attached (between onStart and
 * onStop), it fills the screen through callbacks. The main data goes to text views, the ticket
 * events and passengers go to two adapters, and a progress flag swaps the content layout for a
 * spinner.
 */
package com.zalnovia.app.presentation.view.ticketevent.history;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;
import com.zalnovia.app.presentation.model.ticketevent.HistoryTicketEventDetailsMainUI;
import com.zalnovia.app.presentation.model.ticketevent.HistoryTicketEventItemUI;
import com.zalnovia.app.presentation.presenter.ticketevent.history.HistoryTicketEventDetailsPresenter;
import com.zalnovia.app.presentation.view.flight.history.PassengerInfoAdapter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.decorator.PaddingDividerItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class HistoryTicketEventDetailsFragment extends GeneralFragment implements HistoryTicketEventDetailsView {

    /**
     * This is the argument key under which the transaction id is stored by getInstance and read in
     * onViewCreated.
     */
    private static final String TICKETEVENT_ARG_TRX_ID = "TICKETEVENT_ARG_TRX_ID";
    @NonNull private TextView bookingDate;
    @NonNull private TextView bookingTrxId;
    @NonNull private TextView totalPrice;
    @NonNull private TicketEventDetailsAdapter ticketEventAdapter;
    @NonNull private PassengerInfoAdapter passengersAdapter;
    @NonNull private View progressView;
    @NonNull private View contentLayoutView;
    @Inject HistoryTicketEventDetailsPresenter presenter;

    /**
     * Use this factory instead of the constructor, because onViewCreated throws if the id argument
     * is absent.
     */
    @NonNull public static HistoryTicketEventDetailsFragment getInstance(@NonNull String trxId) {
        HistoryTicketEventDetailsFragment details = new HistoryTicketEventDetailsFragment();
        details.setArguments(new Bundle());
        details.requireArguments().putString(TICKETEVENT_ARG_TRX_ID, trxId);
        return details;
    }

    @Override public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        // The adapters are built at attach time, before any view exists, so they are ready when
        // onViewCreated sets them on the lists.
        ticketEventAdapter = new TicketEventDetailsAdapter(context);
        passengersAdapter = new PassengerInfoAdapter(context);
    }

    @Nullable @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fmt_ticketevent_history_details, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getString returns null when the key is missing, and TextUtils.isEmpty treats null and ""
        // alike, so both cases fail fast here.
        String trxId = requireArguments().getString(TICKETEVENT_ARG_TRX_ID);
        if (TextUtils.isEmpty(trxId))
            throw new RuntimeException("ARG_TRX_ID is not set.");

        progressView = view.findViewById(R.id.progress);
        contentLayoutView = view.findViewById(R.id.content_layout);

        bookingDate = view.findViewById(R.id.booking_date);
        bookingTrxId = view.findViewById(R.id.booking_trx_id);
        totalPrice = view.findViewById(R.id.booking_total_price);
        // The transaction id is shown straight from the arguments and does not wait for the
        // presenter.
        bookingTrxId.setText(trxId);

        RecyclerView tickeventsView = view.findViewById(R.id.ticketevent_details);
        // Nested scrolling is turned off on both lists, so they do not take part in nested-scroll
        // dispatch with an enclosing scrolling parent.
        tickeventsView.setNestedScrollingEnabled(false);
        tickeventsView.setLayoutManager(new LinearLayoutManager(getContext()));
        tickeventsView.addItemDecoration(
            new PaddingDividerItemDecoration(requireContext(), R.dimen.padding_medium));
        tickeventsView.setAdapter(ticketEventAdapter);

        RecyclerView passengers = view.findViewById(R.id.passenger_details);
        passengers.setNestedScrollingEnabled(false);
        passengers.setLayoutManager(new LinearLayoutManager(getContext()));
        passengers.addItemDecoration(
            new PaddingDividerItemDecoration(requireContext(), R.dimen.padding_medium));
        passengers.setAdapter(passengersAdapter);

        // The presenter is initialised only on first creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            presenter.onInit(trxId);
        }
    }

    @Override public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override public void onStop() {
        // Detaching before the superclass stop prevents callbacks into a stopped view.
        presenter.onDetach();
        super.onStop();
    }

    @Override public void onShowMainData(@NonNull HistoryTicketEventDetailsMainUI details) {
        bookingDate.setText(details.getBookingDate());
        totalPrice.setText(details.getTotalPrice());
    }

    @Override public void onShowTicketEvents(@NonNull List<HistoryTicketEventItemUI> details) {
        // This replaces the ticket-event rows with the presenter's list.
        ticketEventAdapter.setItems(details);
    }

    @Override public void onShowPassengers(@NonNull List<HistoryPassengerItemUI> passengers) {
        passengersAdapter.setItems(passengers);
    }

    @Override public void showProgress(boolean show) {
        // Content and progress are always opposite, for example show=true gives content GONE and
        // progress VISIBLE.
        contentLayoutView.setVisibility(show ? View.GONE : View.VISIBLE);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
