/*
 * Presenter contract for a station picker: attach and detach a view, search with filter text, and
 * report the chosen station.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.train.StationsView;

public interface StationsPresenter {
    void onAttach(@NonNull StationsView view);

    void onDetach();

    void onSearch(@NonNull String filter);

    void onStationSelected(@NonNull String station);
}
