/*
 * View contract through which a presenter hands a TrainPriceInfoUI summary to the price screen for
 * display.
 */
package com.zalnovia.app.presentation.view.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.train.TrainPriceInfoUI;

public interface TrainPriceInfoView {
    /**
     * A no-op view that discards any price info passed to it.
     */
    TrainPriceInfoView STUB = ui -> {};

    void onShowPriceInfo(@NonNull TrainPriceInfoUI info);
}
