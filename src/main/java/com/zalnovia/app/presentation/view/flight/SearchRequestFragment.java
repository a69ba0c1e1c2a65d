/*
 * Screen for a flight search request in progress, passing its cancel button and the back key to an
 * injected SearchRequestPresenter. The presenter is attached in onStart and detached in onStop,
 * and onInit starts it when the view is created without saved state.
 */
package com.zalnovia.app.presentation.view.flight;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.SearchRequestUI;
import com.zalnovia.app.presentation.presenter.flight.SearchRequestPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class SearchRequestFragment extends GeneralFragment implements SearchRequestView, OnBackPressedListener {

    @Inject
    SearchRequestPresenter presenter;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_search_request, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        v.findViewById(R.id.b_cancel).setOnClickListener((view) -> presenter.onCancelClicked());

        // Skips onInit when the fragment is restored from saved state. When only the view is
        // rebuilt, for example on a return from the back stack, the bundle is null again and
        // onInit runs again.
        if (savedInstanceState == null) {
            presenter.onInit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching here and detaching in onStop limits presenter callbacks to while the fragment
        // is started.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void updateViewState(@NonNull SearchRequestUI state) {

    }

    @Override
    public void onBackPressed() {
        // Leaves it to the presenter to decide what back does on this screen.
        presenter.onBackClicked();
    }
}
