/*
 * Contract between the train history details presenter and its screen. It has one call for the
 * booking header, one each for the train and passenger lists, and one that toggles loading.
 */
package com.zalnovia.app.presentation.view.train.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;
import com.zalnovia.app.presentation.model.train.HistoryTrainDetailsMainUI;
import com.zalnovia.app.presentation.model.train.HistoryTrainItemUI;

import java.util.List;

public interface HistoryTrainDetailsView {
    /**
     * Every method here does nothing, so it can stand in where a view is needed but none is on
     * screen.
     */
    HistoryTrainDetailsView STUB = new HistoryTrainDetailsView() {
        @Override
        public void onShowMainData(@NonNull HistoryTrainDetailsMainUI details) {
        }

        @Override
        public void onShowTrains(@NonNull List<HistoryTrainItemUI> trains) {
        }

        @Override
        public void onShowPassengers(@NonNull List<HistoryPassengerItemUI> passengers) {
        }

        @Override
        public void showProgress(boolean show) {
        }
    };

    void onShowMainData(@NonNull HistoryTrainDetailsMainUI details);

    void onShowTrains(@NonNull List<HistoryTrainItemUI> trains);

    void onShowPassengers(@NonNull List<HistoryPassengerItemUI> passengers);

    /**
     * true means loading; HistoryTrainDetailsFragment then hides its content.
     */
    void showProgress(boolean show);
}
