/*
 * Maps train schedules, in order, to result rows. Each row holds the id, name, class and
 * sub-class, departure and arrival code with time, and a formatted per-adult price. The adult
 * count comes from the stored search parameters and is read once per call.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainSchedule;
import com.zalnovia.app.presentation.model.train.TrainSearchResultUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;
import com.zalnovia.app.repositories.train.TrainSearchParametersRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A result row with the fare of one adult (the schedule's adult price is the total for all the
 * adults searched).
 */
public class TrainSearchResultUIMapper {

    @NonNull
    private final AmountFormatter amountFormatter;
    @NonNull
    private final TrainSearchParametersRepository searchParameters;

    @Inject
    public TrainSearchResultUIMapper(@NonNull AmountFormatter amountFormatter,
                                     @NonNull TrainSearchParametersRepository searchParameters) {
        this.amountFormatter = amountFormatter;
        this.searchParameters = searchParameters;
    }

    @NonNull
    public List<TrainSearchResultUI> mapFrom(@NonNull List<TrainSchedule> trains) {
        // The list is presized to the input, because each schedule gives exactly one row.
        List<TrainSearchResultUI> items = new ArrayList<>(trains.size());
        // blockingFirst waits on the calling thread until the repository emits parameters, so
        // parameters must already be stored when this runs. The count is read once, not once per
        // train.
        int adults = searchParameters.getParams().blockingFirst().getAdultsCount();
        for (TrainSchedule train : trains) {
            items.add(new TrainSearchResultUI(train.getId(), train.getTrainName(),
                    train.getTrainClass() + " / " + train.getTrainSubClass(),
                    train.getDepartureCode() + " " + train.getDepartureTime(),
                    train.getArrivalCode() + " " + train.getArrivalTime(),
                    amountFormatter.getPrice(train.getPriceAdult() / adults)));
        }
        return items;
    }
}
