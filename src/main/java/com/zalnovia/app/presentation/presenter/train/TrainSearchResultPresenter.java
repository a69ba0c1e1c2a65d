/*
 * Presenter contract for search results: onInit says whether departure trains are listed, a view
 * attaches and detaches, and train clicks arrive by id.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.train.TrainSearchResultView;

public interface TrainSearchResultPresenter {
    void onInit(boolean isDepartureType);

    void onAttach(@NonNull TrainSearchResultView view);

    void onDetach();

    void onTrainClicked(@NonNull String trainId);

    void onMoreDetailsClicked(@NonNull String trainId);
}
