/*
 * Fragment listing the trains found for one leg of a trip. getInstance stores the departure flag,
 * and onViewCreated passes it to the presenter's onInit after wiring the list. The presenter
 * answers with showResultList and showOptionsCount. The fragment also acts as the adapter's click
 * listener, so a tapped row's train id reaches onTrainSelected and then the presenter.
 */
package com.zalnovia.app.presentation.view.train;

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
import com.zalnovia.app.presentation.model.train.TrainSearchResultUI;
import com.zalnovia.app.presentation.presenter.train.TrainSearchResultPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The trains found for one leg ("TRAIN_SEARCH_RESULT"; the payload false is the return leg).
 */
public class TrainSearchResultFragment extends GeneralFragment
        implements TrainSearchResultView, TrainsAdapter.ClickListener {

    private static final String ARG_DEPARTURE = "ARG_DEPARTURE";

    @Inject
    TrainSearchResultPresenter presenter;

    @NonNull
    private TextView optionsCount;
    @NonNull
    private TrainsAdapter adapter;

    @NonNull
    public static TrainSearchResultFragment getInstance(boolean departure) {
        TrainSearchResultFragment fragment = new TrainSearchResultFragment();
        // The arguments bundle is set first because requireArguments throws when it is missing.
        fragment.setArguments(new Bundle());
        fragment.requireArguments().putBoolean(ARG_DEPARTURE, departure);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // Built before any view exists, so the same adapter and its items are reattached whenever
        // onViewCreated runs again.
        adapter = new TrainsAdapter(context, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        optionsCount = view.findViewById(R.id.options_count);
        RecyclerView trains = view.findViewById(R.id.rv_trains);
        trains.setLayoutManager(new LinearLayoutManager(getContext()));
        trains.setAdapter(adapter);
        // A missing flag defaults to true; getInstance always sets it, so the default only matters
        // for an instance created some other way.
        presenter.onInit(requireArguments().getBoolean(ARG_DEPARTURE, true));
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
    public void showResultList(@NonNull List<TrainSearchResultUI> list) {
        adapter.update(list);
    }

    @Override
    public void showOptionsCount(@NonNull String text) {
        optionsCount.setText(text);
    }

    @Override
    public void onTrainSelected(@NonNull String trainId) {
        presenter.onTrainClicked(trainId);
    }
}
