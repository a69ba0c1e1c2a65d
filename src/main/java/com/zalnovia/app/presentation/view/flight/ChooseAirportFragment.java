/*
 * Airport picker screen. Each change to the search text goes to AirportsPresenter, which sends
 * back the item list through showAirports and the empty state through showEmptyView. A tapped
 * airport code also goes to the presenter, which can call sendResultToTargetView to return the
 * code to the fragment given to getInstance. The presenter is attached only between onStart and
 * onStop.
 */
package com.zalnovia.app.presentation.view.flight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.AirportItemUI;
import com.zalnovia.app.presentation.presenter.flight.AirportsPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.decorator.SimpleDividerItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class ChooseAirportFragment extends GeneralFragment
        implements AirportsView, SearchView.OnQueryTextListener, AirportAdapter.ClickListener {
    @NonNull
    private AirportAdapter adapter;
    @NonNull
    private View emptyView;

    @Inject
    @NonNull
    AirportsPresenter presenter;

    /**
     * The result is later delivered straight to the target's onActivityResult, so the fragment
     * must be created here; without a target fragment, sendResultToTargetView would fail.
     */
    @NonNull
    public static Fragment getInstance(@NonNull Fragment target, int requestCode) {
        Fragment fmt = new ChooseAirportFragment();
        fmt.setTargetFragment(target, requestCode);
        return fmt;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        // The adapter needs a Context and this fragment as its click listener, so it is built
        // here, before onViewCreated wires it into the list.
        adapter = new AirportAdapter(context, this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_choose_airport, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SearchView searchAirport = view.findViewById(R.id.search_airport);
        searchAirport.setOnQueryTextListener(this);

        RecyclerView rvAirports = view.findViewById(R.id.rv_airports);
        rvAirports.addItemDecoration(new SimpleDividerItemDecoration(getResources().getDrawable(R.drawable.jb_trx_divider)));
        // The layout manager gets a supplier of the adapter's live item list, so header lookup
        // follows each updateAirports call without being registered again.
        rvAirports.setLayoutManager(new StickyLayoutManager(getContext(), () -> adapter.getItems()));
        rvAirports.setAdapter(adapter);

        // emptyView is only set here, so showEmptyView must not be called before the view exists.
        // Attaching the presenter in onStart, which runs after view creation, keeps that order.
        emptyView = view.findViewById(R.id.tv_empty);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching in onStart and detaching in onStop means presenter callbacks reach this view
        // only while the fragment is started.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void showAirports(@NonNull List<AirportItemUI> items) {
        adapter.updateAirports(items);
    }

    @Override
    public void showEmptyView(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendResultToTargetView(@NonNull String airportCode) {
        Intent data = new Intent();
        data.putExtra("EXTRA_CHOSEN_AIRPORT", airportCode);
        // Returns the chosen code under the "EXTRA_CHOSEN_AIRPORT" extra with RESULT_OK and the
        // request code given to getInstance.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Searching already happens on each text change, so submit is left to the SearchView's
        // default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every edit is sent, including clearing the field to an empty string. Returning true
        // marks the change as handled.
        presenter.onSearch(newText);
        return true;
    }

    @Override
    public void onAirportSelected(@NonNull String airportCode) {
        presenter.onAirportSelected(airportCode);
    }
}
