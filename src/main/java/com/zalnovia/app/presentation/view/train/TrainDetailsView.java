/*
 * View contract for a list of train info rows; STUB is a lambda that ignores the list it is given.
 */
package com.zalnovia.app.presentation.view.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.train.TrainInfoUI;

import java.util.List;

public interface TrainDetailsView {

    TrainDetailsView STUB = trainInfo -> {
        // stub
    };

    void showTrainInfo(@NonNull List<TrainInfoUI> trainInfo);
}
