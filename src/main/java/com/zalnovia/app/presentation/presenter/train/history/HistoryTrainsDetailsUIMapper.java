/*
 * Turns each train leg of a booking history into an item with the train name, a route line and a
 * time line, keeping the legs' order.
 */
package com.zalnovia.app.presentation.presenter.train.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainBookingResultDetails;
import com.zalnovia.app.models.train.TrainHistoryDetails;
import com.zalnovia.app.presentation.model.train.HistoryTrainItemUI;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryTrainsDetailsUIMapper {

    @Inject
    public HistoryTrainsDetailsUIMapper() {
    }

    @NonNull
    public List<HistoryTrainItemUI> map(@NonNull TrainHistoryDetails details) {
        List<HistoryTrainItemUI> items = new ArrayList<>();
        for (TrainBookingResultDetails leg : details.getTrainInfos()) {
            // The route reads "Dep (CODE) - Arr (CODE)" and the time line reads "date departure -
            // arrival", the same layout ConfirmationTrainUIMapper uses for booking results.
            items.add(new HistoryTrainItemUI(leg.getTrainName(),
                    leg.getDepartureName() + " (" + leg.getDepartureCode() + ") - "
                            + leg.getArrivalName() + " (" + leg.getArrivalCode() + ")",
                    leg.getDate() + " " + leg.getDepartureTime() + " - " + leg.getArrivalTime()));
        }
        return items;
    }
}
