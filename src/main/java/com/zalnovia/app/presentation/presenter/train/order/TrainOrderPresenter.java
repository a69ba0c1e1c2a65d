/*
 * Presenter contract for the train order screen: attach or detach a view, and handle departure,
 * return and booking clicks.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.train.TrainOrderView;

public interface TrainOrderPresenter {
    void onAttach(@NonNull TrainOrderView view);

    void onDetach();

    void onDepartureClicked();

    void onReturnClicked();

    void onBookingClicked();
}
