/*
 * Declares the one callback that receives the departure and return train strings with their times
 * and dates; STUB is a lambda that takes all eight and does nothing.
 */
package com.zalnovia.app.presentation.view.train;

import android.support.annotation.NonNull;

public interface TrainOrderView {

    TrainOrderView STUB = (destInfo, retInfo, dfrom, dto, ddate, rfrom, rto, rdate) -> {
        //stub
    };

    void showInfo(@NonNull String destinationTrainInfo,
                  @NonNull String returnTrainInfo,
                  @NonNull String departureFrom,
                  @NonNull String departureTo,
                  @NonNull String departureDate,
                  @NonNull String returnFrom,
                  @NonNull String returnTo,
                  @NonNull String returnDate);

}
