/*
 * Maps a train booking result for the confirmation screen. It produces one summary with the
 * formatted total and the booking expiry as given. It also produces one row per booked leg, in the
 * result's order, with the train name, route and times.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainBookingResult;
import com.zalnovia.app.models.train.TrainBookingResultDetails;
import com.zalnovia.app.presentation.model.train.ConfirmationTrainDetailsUI;
import com.zalnovia.app.presentation.model.train.ConfirmationTrainUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConfirmationTrainUIMapper {

    @NonNull
    private final AmountFormatter amountFormatter;

    @Inject
    public ConfirmationTrainUIMapper(@NonNull AmountFormatter amountFormatter) {
        this.amountFormatter = amountFormatter;
    }

    @NonNull
    public ConfirmationTrainUI mapFrom(@NonNull TrainBookingResult result) {
        // The total is cast to long before formatting, so any fraction is dropped. The expiry
        // value is passed on without formatting.
        return new ConfirmationTrainUI(amountFormatter.getPrice((long) result.getTotal()), result.getBookingExpire());
    }

    @NonNull
    public List<ConfirmationTrainDetailsUI> mapFromDetails(@NonNull TrainBookingResult result) {
        List<ConfirmationTrainDetailsUI> details = new ArrayList<>();
        for (TrainBookingResultDetails leg : result.getDetails()) {
            // The leg text matches the history screen: "Name (CODE) - Name (CODE)" for the route
            // and "date dep - arr" for the times.
            details.add(new ConfirmationTrainDetailsUI(leg.getTrainName(),
                    leg.getDepartureName() + " (" + leg.getDepartureCode() + ") - "
                            + leg.getArrivalName() + " (" + leg.getArrivalCode() + ")",
                    leg.getDate() + " " + leg.getDepartureTime() + " - " + leg.getArrivalTime()));
        }
        return details;
    }
}
