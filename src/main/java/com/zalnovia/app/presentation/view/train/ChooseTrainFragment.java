/*
 * Lets the user search a station list and returns the chosen station code to the fragment that
 * opened it. A presenter attached between onStart and onStop receives each query change and each
 * tapped station code. Through the StationsView methods it can fill the adapter, show or hide the
 * empty label and send a result. The result goes straight to the target fragment's
 * onActivityResult with the request code set in getInstance, not through an activity.
 */
package com.zalnovia.app.presentation.view.train;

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
import com.zalnovia.app.presentation.model.train.StationItemUI;
import com.zalnovia.app.presentation.presenter.train.StationsPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.decorator.SimpleDividerItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class ChooseTrainFragment extends GeneralFragment
        implements StationsView, SearchView.OnQueryTextListener, StationAdapter.ClickListener {

    @Inject @NonNull
    StationsPresenter presenter;

    @NonNull
    private View emptyView;

    @NonNull
    private StationAdapter adapter;

    /**
     * Stores the caller as target fragment with the given request code; sendResultToTargetView
     * relies on both, so instances should be made here.
     */
    public static @NonNull Fragment getInstance(@NonNull Fragment targetFragment, int code) {
        Fragment fragment = new ChooseTrainFragment();
        fragment.setTargetFragment(targetFragment, code);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        // The adapter is created here, before onViewCreated, because the layout manager's item
        // supplier and setAdapter both read it.
        adapter = new StationAdapter(context, this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_choose_station, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SearchView searchView = view.findViewById(R.id.search_station);
        searchView.setOnQueryTextListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_stations);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                getResources().getDrawable(R.drawable.jb_trx_divider)));
        // The supplier returns the adapter's own list instance, so the sticky layout manager
        // always sees the rows from the latest updateStations call.
        recyclerView.setLayoutManager(new StickyLayoutManager(getContext(), () -> adapter.getItems()));
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.tv_empty);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching only while started limits presenter callbacks to a time when the view fields
        // bound in onViewCreated are set.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering already happens on
        // each text change.
        return false;
    }

    @Override
    public void showStations(@NonNull List<StationItemUI> items) {
        adapter.updateStations(items);
    }

    @Override
    public void showEmptyView(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendResultToTargetView(@NonNull String result) {
        Intent data = new Intent();
        data.putExtra("EXTRA_CHOSEN_STATION", result);
        // Called directly on the target, so it runs synchronously; the receiver reads the station
        // under the EXTRA_CHOSEN_STATION extra key.
        getTargetFragment().onActivityResult(
                getTargetRequestCode(), Activity.RESULT_OK, data);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        presenter.onSearch(query);
        // Every change, including clearing to an empty string, goes to the presenter; true marks
        // the event handled.
        return true;
    }

    @Override
    public void onStationSelected(@NonNull String stationCode) {
        presenter.onStationSelected(stationCode);
    }

}
