/*
 * Presenter contract for the transit filter: attached and detached with its view, and told which
 * transit mask was toggled and to what state.
 */
package com.zalnovia.app.presentation.presenter.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.filter.FilterByTransitView;

public interface FilterByTransitionPresenter {
    void onAttach(@NonNull FilterByTransitView view);

    void onDetach();

    void onTransitionClicked(int mask, boolean isSelected);
}
