/*
 * Presenter contract for the train order's passenger list: attach or detach a view, and choose a
 * passenger to edit by id.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.train.order.TrainPassengerListView;

public interface TrainPassengersListPresenter {
    void onAttach(@NonNull TrainPassengerListView view);

    void onDetach();

    void onEditPassenger(@NonNull String passengerId);
}
