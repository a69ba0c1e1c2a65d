/*
 * Shows the legs of one schedule, whose id arrives in the fragment arguments, in a list the
 * presenter fills. The adapter is built on attach and the presenter gets the schedule id each time
 * the view is created. The presenter is attached between onStart and onStop, so leg data reaches
 * the adapter only while the fragment is started.
 */
package com.zalnovia.app.presentation.view.flight;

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
import com.zalnovia.app.presentation.model.flight.FlightInfoUI;
import com.zalnovia.app.presentation.presenter.flight.FlightInfoPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The legs of one schedule of the search result.
 */
public class FlightDetailsFragment extends GeneralFragment implements FlightDetailsView {

    /**
     * Arguments key under which getInstance stores the schedule id.
     */
    private static final String ARG_SCHEDULE_ID = "ARG_SCHEDULE_ID";

    @Inject
    FlightInfoPresenter presenter;

    /**
     * Created in onAttach, before any view exists, so the same adapter serves every view created
     * during one attach.
     */
    @NonNull
    private FlightsInfoAdapter adapter;

    /**
     * Callers use this rather than the constructor so the id is kept in the arguments bundle,
     * which survives re-creation.
     */
    @NonNull
    public static FlightDetailsFragment getInstance(@NonNull String scheduleId) {
        FlightDetailsFragment fragment = new FlightDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_SCHEDULE_ID, scheduleId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // Built here because the adapter needs a context, and onAttach is the first callback that
        // has one.
        adapter = new FlightsInfoAdapter(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A missing id is read as an empty string, not null. onInit runs on every view creation
        // and always before onStart attaches the presenter.
        presenter.onInit(requireArguments().getString(ARG_SCHEDULE_ID, ""));
        RecyclerView list = view.findViewById(R.id.rv_flight_details);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached after super.onStart, so results are pushed into a fragment that is already
        // started.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        // Detached before super.onStop, so no updates land on a stopped fragment.
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void showFlightInfo(@NonNull List<FlightInfoUI> flightInfo) {
        adapter.update(flightInfo);
    }
}
