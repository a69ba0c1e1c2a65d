/*
 * Callbacks for the train results: the list of trains, and a separate options-count text already
 * formatted by the caller.
 */
package com.zalnovia.app.presentation.view.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.train.TrainSearchResultUI;

import java.util.List;

public interface TrainSearchResultView {
    /**
     * STUB ignores both calls.
     */
    TrainSearchResultView STUB = new TrainSearchResultView() {
        @Override
        public void showResultList(@NonNull List<TrainSearchResultUI> list) {
        }

        @Override
        public void showOptionsCount(@NonNull String text) {
        }
    };

    void showResultList(@NonNull List<TrainSearchResultUI> list);

    void showOptionsCount(@NonNull String text);
}
