/*
 * Contract for the train order confirmation screen: the booking result comes as one object, and
 * the booked legs come as the list that ConfirmationTrainDetailsAdapter.update takes.
 */
package com.zalnovia.app.presentation.view.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.train.ConfirmationTrainDetailsUI;
import com.zalnovia.app.presentation.model.train.ConfirmationTrainUI;

import java.util.List;

public interface TrainOrderConfirmView {
    /**
     * Both methods do nothing, a placeholder for when no real screen is present.
     */
    TrainOrderConfirmView STUB = new TrainOrderConfirmView() {
        @Override
        public void showBookingResult(@NonNull ConfirmationTrainUI bookingResult) {
        }

        @Override
        public void showBookingDetails(@NonNull List<ConfirmationTrainDetailsUI> details) {
        }
    };

    void showBookingResult(@NonNull ConfirmationTrainUI bookingResult);

    void showBookingDetails(@NonNull List<ConfirmationTrainDetailsUI> details);
}
