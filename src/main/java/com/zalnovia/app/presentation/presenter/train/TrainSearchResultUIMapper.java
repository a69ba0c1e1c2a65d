package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainSchedule;
import com.zalnovia.app.presentation.model.train.TrainSearchResultUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrainSearchResultUIMapper {

    @NonNull
    private final AmountFormatter amountFormatter;

    @Inject
    public TrainSearchResultUIMapper(@NonNull AmountFormatter amountFormatter) {
        this.amountFormatter = amountFormatter;
    }

    @NonNull
    public List<TrainSearchResultUI> mapFrom(@NonNull List<TrainSchedule> trains) {
        List<TrainSearchResultUI> items = new ArrayList<>(trains.size());
        for (TrainSchedule train : trains) {
            items.add(new TrainSearchResultUI(train.getId(), train.getTrainName(),
                    train.getTrainClass() + " / " + train.getTrainSubClass(),
                    train.getDepartureCode() + " " + train.getDepartureTime(),
                    train.getArrivalCode() + " " + train.getArrivalTime(),
                    amountFormatter.getPrice(train.getPriceAdult())));
        }
        return items;
    }
}
