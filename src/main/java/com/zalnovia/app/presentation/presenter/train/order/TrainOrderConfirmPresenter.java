/*
 * Presenter contract for confirming a train order: attach or detach a view, and handle the cancel
 * and confirm clicks.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.train.order.TrainOrderConfirmView;

public interface TrainOrderConfirmPresenter {
    void onAttach(@NonNull TrainOrderConfirmView view);

    void onDetach();

    void onCancelClicked();

    void onConfirmClicked();
}
