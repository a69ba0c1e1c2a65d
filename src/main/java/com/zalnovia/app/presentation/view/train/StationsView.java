/*
 * Callbacks for the station list: show the items, toggle the empty state and pass a result string
 * on through sendResultToTargetView.
 */
package com.zalnovia.app.presentation.view.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.train.StationItemUI;

import java.util.List;

public interface StationsView {
    /**
     * STUB ignores all three calls.
     */
    StationsView STUB = new StationsView() {
        @Override
        public void showStations(@NonNull List<StationItemUI> items) {
        }

        @Override
        public void showEmptyView(boolean empty) {
        }

        @Override
        public void sendResultToTargetView(@NonNull String result) {
        }
    };

    void showStations(@NonNull List<StationItemUI> items);

    void showEmptyView(boolean empty);

    void sendResultToTargetView(@NonNull String result);
}
