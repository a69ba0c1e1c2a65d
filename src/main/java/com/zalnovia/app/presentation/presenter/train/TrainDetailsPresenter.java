/*
 * Presenter contract for train details: receive a train id through onInit, and attach or detach a
 * view.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.train.TrainDetailsView;

public interface TrainDetailsPresenter {
    void onInit(@NonNull String trainId);

    void onAttach(@NonNull TrainDetailsView view);

    void onDetach();
}
