/*
 * Shows one booking's details, identified by a transaction id. getInstance stores the id in the
 * arguments. onAttach injects the presenter and creates both adapters. onViewCreated checks the
 * id, wires the flight and passenger lists, and on a fresh screen asks the presenter to load. The
 * presenter is attached in onStart and detached in onStop. While attached, it pushes the header
 * fields, the two item lists and the progress state, which are written straight into the views and
 * adapters.
 */
package com.zalnovia.app.presentation.view.flight.history;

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
import com.zalnovia.app.presentation.model.flight.HistoryDetailsMainUI;
import com.zalnovia.app.presentation.model.flight.HistoryFlightItemUI;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;
import com.zalnovia.app.presentation.presenter.flight.history.HistoryDetailsPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.decorator.PaddingDividerItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class HistoryDetailsFragment extends GeneralFragment implements HistoryDetailsView {

    private static final String ARG_TRX_ID = "ARG_TRX_ID";

    /**
     * The id lives in the arguments bundle rather than a field, because the framework recreates
     * fragments with the no-argument constructor and restores only the arguments.
     */
    @NonNull
    public static HistoryDetailsFragment getInstance(@NonNull String trxId) {
        final HistoryDetailsFragment result = new HistoryDetailsFragment();
        result.setArguments(new Bundle());
        // requireArguments returns the bundle set on the line above, so this cannot fail here.
        result.requireArguments().putString(ARG_TRX_ID, trxId);
        return result;
    }

    @Inject
    HistoryDetailsPresenter presenter;

    @NonNull
    private FlightDetailsAdapter flightAdapter;
    @NonNull
    private PassengerInfoAdapter passengersAdapter;

    @NonNull
    private View progressView;
    @NonNull
    private View contentLayoutView;
    @NonNull
    private TextView bookingDate;
    @NonNull
    private TextView bookingTrxId;
    @NonNull
    private TextView totalPrice;

    public HistoryDetailsFragment() {
    }


    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        // The adapters are created after super.onAttach and live as long as the attachment, not
        // the view. A recreated view gets the same adapters, with the items they already hold.
        flightAdapter = new FlightDetailsAdapter(context);
        passengersAdapter = new PassengerInfoAdapter(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_history_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The id is checked on every view creation. Creating the fragment through the plain
        // constructor, without getInstance, leaves it unset, and this throws.
        final String trxId = requireArguments().getString(ARG_TRX_ID);
        if (TextUtils.isEmpty(trxId)) {
            throw new RuntimeException("ARG_TRX_ID is not set.");
        }

        progressView = view.findViewById(R.id.progress);
        contentLayoutView = view.findViewById(R.id.content_layout);
        bookingDate = view.findViewById(R.id.booking_date);
        bookingTrxId = view.findViewById(R.id.booking_trx_id);
        totalPrice = view.findViewById(R.id.booking_total_price);

        final RecyclerView flightList = view.findViewById(R.id.flight_details);
        // Disabling nested scrolling makes each list hand scrolling to its parent instead of
        // scrolling on its own.
        flightList.setNestedScrollingEnabled(false);
        flightList.setLayoutManager(new LinearLayoutManager(getContext()));
        flightList.addItemDecoration(new PaddingDividerItemDecoration(requireContext(), R.dimen.padding_medium));
        flightList.setAdapter(flightAdapter);

        final RecyclerView passengerList = view.findViewById(R.id.passenger_details);
        passengerList.setNestedScrollingEnabled(false);
        passengerList.setLayoutManager(new LinearLayoutManager(getContext()));
        passengerList.addItemDecoration(new PaddingDividerItemDecoration(requireContext(), R.dimen.padding_medium));
        passengerList.setAdapter(passengersAdapter);

        // After recreation no new load is started, and onInit receives the validated id only on a
        // fresh screen.
        if (null == savedInstanceState) {
            presenter.onInit(trxId);
        }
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
    public void onShowMainData(@NonNull HistoryDetailsMainUI item) {
        bookingDate.setText(item.getBookingDate());
        bookingTrxId.setText(item.getTrxId());
        totalPrice.setText(item.getTotalPrice());
    }

    @Override
    public void onShowFlights(@NonNull List<HistoryFlightItemUI> items) {
        flightAdapter.setItems(items);
    }

    @Override
    public void onShowPassengers(@NonNull List<HistoryPassengerItemUI> items) {
        passengersAdapter.setItems(items);
    }

    @Override
    public void showProgress(boolean show) {
        // Content and progress are always opposite: true hides the content and shows the progress
        // view, and false does the reverse.
        contentLayoutView.setVisibility(show ? View.GONE : View.VISIBLE);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
