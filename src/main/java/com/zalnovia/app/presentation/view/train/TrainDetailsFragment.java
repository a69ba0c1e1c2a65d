/*
 * Fragment showing one train as label and value rows. getInstance stores the train id in the
 * arguments, and onViewCreated reads it back and passes it to the presenter's onInit. The
 * presenter answers through showTrainInfo, which rebuilds the rows by hand in the container found
 * earlier. The presenter is attached only between onStart and onStop.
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
import com.zalnovia.app.presentation.model.train.TrainInfoUI;
import com.zalnovia.app.presentation.presenter.train.TrainDetailsPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * One train of the order ("TRAIN_DETAILS" with the train's id).
 */
public class TrainDetailsFragment extends GeneralFragment implements TrainDetailsView {

    private static final String ARG_TRAIN_ID = "ARG_TRAIN_ID";

    @Inject
    TrainDetailsPresenter presenter;

    @NonNull
    private ViewGroup infoList;

    @NonNull
    public static TrainDetailsFragment getInstance(@NonNull String trainId) {
        TrainDetailsFragment fragment = new TrainDetailsFragment();
        // The arguments are set before putString because requireArguments throws when none are
        // set.
        fragment.setArguments(new Bundle());
        fragment.requireArguments().putString(ARG_TRAIN_ID, trainId);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        infoList = view.findViewById(R.id.train_info);
        // A missing id falls back to the empty string, so onInit always receives a non-null id.
        presenter.onInit(requireArguments().getString(ARG_TRAIN_ID, ""));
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
    public void showTrainInfo(@NonNull List<TrainInfoUI> trainInfo) {
        // Clearing first means each call replaces the rows rather than appending to them; an empty
        // list leaves no rows.
        infoList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (TrainInfoUI info : trainInfo) {
            // Inflated with attachToRoot false to get the container's layout params; addView below
            // adds the row once.
            View row = inflater.inflate(R.layout.li_train_info, infoList, false);
            ((TextView) row.findViewById(R.id.label)).setText(info.getLabel());
            ((TextView) row.findViewById(R.id.value)).setText(info.getValue());
            infoList.addView(row);
        }
    }
}
