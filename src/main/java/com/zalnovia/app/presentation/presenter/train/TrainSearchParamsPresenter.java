/*
 * Presenter contract for the train search form: attach and detach a view, and report clicks on
 * stations, the station swap, round trip, dates, passengers and search. It also receives picked
 * dates with their request code and results from screens it started.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.train.TrainSearchParamsView;
import com.zalnovia.appold.domain.event.OnActivityResult;

public interface TrainSearchParamsPresenter {
    void onAttach(@NonNull TrainSearchParamsView view);

    void onDetach();

    void onFromStationClicked();

    void onToStationClicked();

    void onSwitchStationClicked();

    void onRoundTripClicked();

    void onDepartureDateClicked();

    void onReturnDateClicked();

    void onDatePicked(int requestCode, long dateMsec);

    void onPassengersClicked();

    void onSearchClicked();

    void onResult(@NonNull OnActivityResult result);
}
