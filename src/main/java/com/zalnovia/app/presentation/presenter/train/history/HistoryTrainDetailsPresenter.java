/*
 * Presenter contract for a booked train's history details: onInit takes the history id, and a view
 * attaches and detaches.
 */
package com.zalnovia.app.presentation.presenter.train.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.train.history.HistoryTrainDetailsView;

public interface HistoryTrainDetailsPresenter {
    void onInit(@NonNull String historyId);

    void onAttach(@NonNull HistoryTrainDetailsView view);

    void onDetach();
}
