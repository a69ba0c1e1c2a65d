/*
 * Presenter contract for the time filter: attached and detached with its view, and told which time
 * mask was toggled and to what state.
 */
package com.zalnovia.app.presentation.presenter.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.filter.FilterByTimeView;

public interface FilterByTimePresenter {
    void onAttach(@NonNull FilterByTimeView view);

    void onDetach();

    void onTimeClicked(int mask, boolean isSelected);
}
