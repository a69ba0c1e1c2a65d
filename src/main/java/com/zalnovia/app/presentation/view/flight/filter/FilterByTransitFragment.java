/*
 * Shows three toggle buttons for the number of transits, each owning one bit of an int flag set: 1
 * for direct, 2 for one transit, 4 for two or more. Dagger injects the presenter in onAttach. The
 * presenter is attached in onStart and detached in onStop. While attached, it drives which buttons
 * are usable through onValueEnable and which are on through onValueUpdated, and both decode the
 * same bit layout. Toggling a button reports its bit to onTransitionClicked.
 */
package com.zalnovia.app.presentation.view.flight.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.flight.filter.FilterByTransitionPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class FilterByTransitFragment extends GeneralFragment implements FilterByTransitView {

    @Inject
    FilterByTransitionPresenter presenter;

    @NonNull
    private ToggleButton directView;
    @NonNull
    private ToggleButton singleView;
    @NonNull
    private ToggleButton multipleView;

    public FilterByTransitFragment() {

    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the presenter field is set before any later
        // lifecycle callback or click listener uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_filter_transition, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        directView = view.findViewById(R.id.b_transit_no);
        singleView = view.findViewById(R.id.b_transit_1);
        multipleView = view.findViewById(R.id.b_transit_2_and_more);

        // each transit option is one bit of the filter flags
        directView.setOnCheckedChangeListener((v, isChecked) -> presenter.onTransitionClicked(1, isChecked));
        singleView.setOnCheckedChangeListener((v, isChecked) -> presenter.onTransitionClicked(2, isChecked));
        multipleView.setOnCheckedChangeListener((v, isChecked) -> presenter.onTransitionClicked(4, isChecked));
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
    public void onValueEnable(int flags) {
        // A clear bit disables its button. For example, flags 3 enables direct and single and
        // disables multiple. Enabled and checked state are set independently, so a disabled button
        // keeps whatever checked state it had.
        directView.setEnabled((flags & 1) != 0);
        singleView.setEnabled((flags & 2) != 0);
        multipleView.setEnabled((flags & 4) != 0);
    }

    @Override
    public void onValueUpdated(int flags) {
        // setChecked fires the listener only for buttons whose state changes, so a push re-enters
        // presenter.onTransitionClicked only for those buttons.
        directView.setChecked((flags & 1) != 0);
        singleView.setChecked((flags & 2) != 0);
        multipleView.setChecked((flags & 4) != 0);
    }
}
