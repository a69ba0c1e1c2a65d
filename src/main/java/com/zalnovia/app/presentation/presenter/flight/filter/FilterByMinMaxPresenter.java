/*
 * Presenter contract for a range filter: attached to and detached from its view, and given each
 * new minimum and maximum.
 */
package com.zalnovia.app.presentation.presenter.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.filter.FilterByMinMaxView;

public interface FilterByMinMaxPresenter {
    void onAttach(@NonNull FilterByMinMaxView view);

    void onDetach();

    void onValuesChanged(long min, long max);
}
