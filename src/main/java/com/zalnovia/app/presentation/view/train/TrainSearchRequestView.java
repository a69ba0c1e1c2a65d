/*
 * Single callback that redraws the search progress screen from one state object; STUB ignores it.
 */
package com.zalnovia.app.presentation.view.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.train.TrainSearchRequestUI;

public interface TrainSearchRequestView {
    TrainSearchRequestView STUB = state -> {
    };

    void updateViewState(@NonNull TrainSearchRequestUI state);
}
