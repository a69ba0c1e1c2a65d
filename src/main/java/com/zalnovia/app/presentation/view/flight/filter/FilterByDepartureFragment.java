/*
 * Departure-time page of the filter screen: it injects its own presenter and hands it to
 * AbstractFilterTimeFragment through getPresenter. It adds nothing else, so every other behaviour
 * comes from that base class.
 */
package com.zalnovia.app.presentation.view.flight.filter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.presenter.flight.filter.FilterByTimePresenter;
import com.zalnovia.app.presentation.presenter.flight.filter.FilterByDepartureTimePresenterImpl;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * The departure times of the filter screen.
 */
public class FilterByDepartureFragment extends AbstractFilterTimeFragment {

    @Inject
    FilterByDepartureTimePresenterImpl presenter;

    @Override
    public void onAttach(Context context) {
        // Injected before super.onAttach, so the field is already set if the base class calls
        // getPresenter there.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @NonNull
    @Override
    protected FilterByTimePresenter getPresenter() {
        // Returns the injected field, which stays null until onAttach has run.
        return presenter;
    }
}
