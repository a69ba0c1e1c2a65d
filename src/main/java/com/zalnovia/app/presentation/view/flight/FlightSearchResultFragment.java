/*
 * Shows the flights found for one leg, chosen by a flag in the arguments, with an options count
 * and a child bar of sort and filter actions above the list. The adapter reports row taps and
 * detail requests to this fragment, which passes them to the presenter. The presenter is
 * initialised with the flag on a fresh start only. It is attached in onStart and detached in
 * onStop, so results and the count are pushed only while the fragment is started.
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
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.SearchResultUI;
import com.zalnovia.app.presentation.presenter.flight.SearchResultPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The flights found for one leg, outbound or return, under the sort and filter bar.
 */
public class FlightSearchResultFragment extends GeneralFragment
        implements SearchResultView, FlightsAdapter.SearchResultListener {

    /**
     * getInstance stores the leg flag under this key; a missing flag is read as true.
     */
    private static final String ARG_DEPARTURE = "ARG_DEPARTURE";

    @Inject
    SearchResultPresenter presenter;

    /**
     * Created in onAttach with this fragment as its listener, so taps reach onFlightSelected and
     * onShowDetailsSelected.
     */
    @NonNull
    private FlightsAdapter adapter;
    /**
     * Found in onViewCreated; showOptionsCount needs the view to exist.
     */
    @NonNull
    private TextView optionsCount;

    @NonNull
    public static FlightSearchResultFragment getInstance(boolean departure) {
        FlightSearchResultFragment fragment = new FlightSearchResultFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_DEPARTURE, departure);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        adapter = new FlightsAdapter(context, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_search_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        optionsCount = view.findViewById(R.id.options_count);
        RecyclerView list = view.findViewById(R.id.rv_flights);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        // When the fragment is restored from saved state, onInit is not called again.
        if (savedInstanceState == null) {
            presenter.onInit(requireArguments().getBoolean(ARG_DEPARTURE, true));
        }
        // the bar is added once: the child manager keeps it while the view is away (a flight's details)
        if (getChildFragmentManager().findFragmentById(R.id.fmt_search_result_actions) == null) {
            // commit is asynchronous, so the bar is added only after this method returns.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fmt_search_result_actions, new SearchResultActionsFragment())
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached after super.onStart, so the presenter's first pushes find the views in place.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        // Detached before super.onStop, so no results reach a stopped fragment.
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void showResultList(@NonNull List<SearchResultUI> results) {
        adapter.updateSearchResults(results);
    }

    @Override
    public void showOptionsCount(@NonNull String message) {
        optionsCount.setText(message);
    }

    @Override
    public void onFlightSelected(@NonNull String scheduleId) {
        // Both adapter callbacks pass the schedule id on unchanged, and the presenter decides what
        // each tap does.
        presenter.onFlightClicked(scheduleId);
    }

    @Override
    public void onShowDetailsSelected(@NonNull String scheduleId) {
        presenter.onMoreDetailsClicked(scheduleId);
    }
}
