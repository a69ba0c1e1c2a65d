/*
 * View contract for a screen that lists train order passengers. The presenter pushes the full list
 * through showPassengers.
 */
package com.zalnovia.app.presentation.view.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.train.TrainOrderPassengerInfoItemUI;

import java.util.List;

public interface TrainPassengerListView {
    /**
     * A no-op implementation that ignores every passenger list it receives.
     */
    TrainPassengerListView STUB = passengers -> {};

    void showPassengers(@NonNull List<TrainOrderPassengerInfoItemUI> passengers);
}
