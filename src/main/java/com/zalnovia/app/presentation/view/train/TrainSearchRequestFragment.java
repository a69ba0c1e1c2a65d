/*
 * Fragment shown while a train search runs, displaying its route, dates and passengers.
 * onViewCreated finds the three text views and wires the cancel button, and updateViewState fills
 * them from a TrainSearchRequestUI. Both cancel and the back key, which the host hands over
 * through OnBackPressedListener, go to the presenter instead of acting directly. The presenter is
 * attached between onStart and onStop.
 */
package com.zalnovia.app.presentation.view.train;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.train.TrainSearchRequestUI;
import com.zalnovia.app.presentation.presenter.train.TrainSearchRequestPresenter;
import com.zalnovia.app.presentation.view.flight.OnBackPressedListener;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Shown while a train search runs ("TRAIN_SEARCH"); cancel and back stop it.
 */
public class TrainSearchRequestFragment extends GeneralFragment
        implements TrainSearchRequestView, OnBackPressedListener {

    @Inject
    TrainSearchRequestPresenter presenter;

    @NonNull
    private TextView route;
    @NonNull
    private TextView dates;
    @NonNull
    private TextView passengers;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_search_request, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        route = view.findViewById(R.id.route);
        dates = view.findViewById(R.id.dates);
        passengers = view.findViewById(R.id.passengers);
        // The cancel button needs no field; its listener only calls the presenter.
        view.findViewById(R.id.b_cancel).setOnClickListener(v -> presenter.onCancelClicked());
        // onInit is skipped when the view is rebuilt from saved state, as after a configuration
        // change, so the presenter is not initialised again then.
        if (savedInstanceState == null) {
            presenter.onInit();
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
    public void updateViewState(@NonNull TrainSearchRequestUI state) {
        route.setText(state.getRoute());
        dates.setText(state.getDates());
        passengers.setText(state.getPassengers());
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the screen here; whether and how to leave is decided by the presenter.
        presenter.onBackClicked();
    }
}
