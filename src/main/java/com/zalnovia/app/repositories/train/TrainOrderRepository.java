package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.train.TrainBookingResult;
import com.zalnovia.app.models.train.TrainOrderInfo;
import com.zalnovia.app.models.train.TrainSchedule;
import com.zalnovia.app.models.train.TrainSearchParameters;

import io.reactivex.Flowable;

public interface TrainOrderRepository {
    /**
     * Starts an order for the searched route with one blank passenger for each counted person.
     */
    void createNewTrainOrder(@NonNull TrainSearchParameters parameters);

    /**
     * The current order, then each change; nothing before the first search.
     */
    @NonNull
    Flowable<TrainOrderInfo> getOrderInfo();

    void addTrain(@NonNull TrainSchedule train);

    void addReturnTrain(@NonNull TrainSchedule train);

    void removeTrain();

    void removeReturnTrain();

    void updatePassenger(@NonNull PassengerInfo passenger);

    void saveBookingPreConfirmedInfo(@NonNull TrainBookingResult result);
}
