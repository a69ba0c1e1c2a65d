/*
 * Declares the calls a screen makes on its presenter: setting up, attaching and detaching its
 * view, and cancel and back presses.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.train.TrainSearchRequestView;

public interface TrainSearchRequestPresenter {
    void onInit();

    void onAttach(@NonNull TrainSearchRequestView view);

    void onDetach();

    void onCancelClicked();

    void onBackClicked();
}
