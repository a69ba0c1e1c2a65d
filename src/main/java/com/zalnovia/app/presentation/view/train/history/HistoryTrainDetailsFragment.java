/*
 * Shows one past train booking. The transaction id comes from the arguments written by
 * getInstance, and the view fills its header text and two lists from HistoryTrainDetailsPresenter
 * through the HistoryTrainDetailsView callbacks. The presenter is told to load once, on the first
 * view creation, and is attached only between onStart and onStop. showProgress switches between
 * the spinner and the content.
 */
package com.zalnovia.app.presentation.view.train.history;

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
import com.zalnovia.app.presentation.model.train.HistoryTrainDetailsMainUI;
import com.zalnovia.app.presentation.model.train.HistoryTrainItemUI;
import com.zalnovia.app.presentation.presenter.train.history.HistoryTrainDetailsPresenter;
import com.zalnovia.app.presentation.view.flight.history.PassengerInfoAdapter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * One past train booking, looked up by the partner transaction id in the arguments.
 */
public class HistoryTrainDetailsFragment extends GeneralFragment implements HistoryTrainDetailsView {

    /**
     * Argument key written by getInstance and read back in onViewCreated.
     */
    private static final String TRAIN_ARG_TRX_ID = "TRAIN_ARG_TRX_ID";

    @Inject
    HistoryTrainDetailsPresenter presenter;
    /**
     * These view references are set in onViewCreated, and the presenter callbacks write to them,
     * so they are usable only while the view exists.
     */
    @NonNull
    private TextView bookingDate;
    @NonNull
    private TextView totalPrice;
    @NonNull
    private TextView passengersCount;
    /**
     * Both adapters are built in onAttach, before any view exists, so onViewCreated can hand them
     * to the lists.
     */
    @NonNull
    private HistoryTrainsAdapter trainsAdapter;
    @NonNull
    private PassengerInfoAdapter passengersAdapter;
    @NonNull
    private View progressView;
    @NonNull
    private View contentLayoutView;

    @NonNull
    public static HistoryTrainDetailsFragment getInstance(@NonNull String trxId) {
        HistoryTrainDetailsFragment details = new HistoryTrainDetailsFragment();
        // Arguments are set before the fragment is added, so they survive recreation and
        // requireArguments finds them later.
        details.setArguments(new Bundle());
        details.requireArguments().putString(TRAIN_ARG_TRX_ID, trxId);
        return details;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, as dagger.android asks, so the presenter field is
        // set early.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        trainsAdapter = new HistoryTrainsAdapter(context);
        passengersAdapter = new PassengerInfoAdapter(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_history_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String trxId = requireArguments().getString(TRAIN_ARG_TRX_ID);
        // A null or empty id stops here with an exception, before any view is touched; for example
        // getInstance("") fails on first display.
        if (TextUtils.isEmpty(trxId))
            throw new RuntimeException("ARG_TRX_ID is not set.");

        progressView = view.findViewById(R.id.progress);
        contentLayoutView = view.findViewById(R.id.content_layout);
        bookingDate = view.findViewById(R.id.booking_date);
        totalPrice = view.findViewById(R.id.booking_total_price);
        passengersCount = view.findViewById(R.id.booking_passengers);
        ((TextView) view.findViewById(R.id.booking_trx_id)).setText(trxId);

        RecyclerView trains = view.findViewById(R.id.train_details);
        // Nested scrolling is off for both lists so they move with the surrounding layout rather
        // than scrolling on their own.
        trains.setNestedScrollingEnabled(false);
        trains.setLayoutManager(new LinearLayoutManager(getContext()));
        trains.setAdapter(trainsAdapter);

        RecyclerView passengers = view.findViewById(R.id.passenger_details);
        passengers.setNestedScrollingEnabled(false);
        passengers.setLayoutManager(new LinearLayoutManager(getContext()));
        passengers.setAdapter(passengersAdapter);

        // The load starts only for a fresh fragment, and it is not repeated when the fragment is
        // restored from saved state.
        if (savedInstanceState == null) {
            presenter.onInit(trxId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached at start and detached at stop, so presenter output reaches this view only while
        // it is started.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void onShowMainData(@NonNull HistoryTrainDetailsMainUI details) {
        bookingDate.setText(details.getBookingDate());
        totalPrice.setText(details.getTotalPrice());
        passengersCount.setText(details.getPassengers());
    }

    /**
     * The adapter copies the given list, so later changes to the presenter's list do not change
     * the rows.
     */
    @Override
    public void onShowTrains(@NonNull List<HistoryTrainItemUI> trains) {
        trainsAdapter.setItems(trains);
    }

    @Override
    public void onShowPassengers(@NonNull List<HistoryPassengerItemUI> passengers) {
        passengersAdapter.setItems(passengers);
    }

    @Override
    public void showProgress(boolean show) {
        // Exactly one of the two is visible: true hides the content and shows the spinner, and
        // false does the reverse.
        contentLayoutView.setVisibility(show ? View.GONE : View.VISIBLE);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
