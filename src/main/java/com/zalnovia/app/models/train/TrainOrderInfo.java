/*
 * Carries the train order from search to booking. The search parameters are required by the
 * constructor and can't be replaced later. The departure train, return train and booking are null
 * until chosen or received. The passenger list is final and changed through getPassengers, which
 * returns the list itself.
 */
package com.zalnovia.app.models.train;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.flight.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The train order being made: the search, the chosen trains, the passengers and, once booked, the
 * server's booking.
 */
public class TrainOrderInfo {

    /**
     * Set once by the constructor. Later changes happen inside the TrainSearchParameters object,
     * not by replacing it.
     */
    @NonNull
    private final TrainSearchParameters trainParameters;
    @NonNull
    private final List<PassengerInfo> passengers = new ArrayList<>();
    @Nullable
    private TrainSchedule departureTrain;
    /**
     * Null until a return train is chosen. Nothing in this class ties it to
     * TrainSearchParameters.isReturnAvailable.
     */
    @Nullable
    private TrainSchedule returnTrain;
    /**
     * Null until the booking answer is stored. Callers must handle null before that point.
     */
    @Nullable
    private TrainBookingResult bookingPreConfirmedResult;

    public TrainOrderInfo(@NonNull TrainSearchParameters trainParameters) {
        this.trainParameters = trainParameters;
    }

    @NonNull
    public TrainSearchParameters getTrainParameters() {
        return trainParameters;
    }

    @NonNull
    public List<PassengerInfo> getPassengers() {
        return passengers;
    }

    /**
     * A linear scan that returns the first passenger whose getId() equals id. Later duplicates are
     * never reached, and the result is null when none match.
     */
    @Nullable
    public PassengerInfo getPassenger(@NonNull String id) {
        for (PassengerInfo passenger : passengers) {
            if (passenger.getId().equals(id)) {
                return passenger;
            }
        }
        return null;
    }

    @Nullable
    public TrainSchedule getDepartureTrain() {
        return departureTrain;
    }

    public void setDepartureTrain(@Nullable TrainSchedule departureTrain) {
        this.departureTrain = departureTrain;
    }

    @Nullable
    public TrainSchedule getReturnTrain() {
        return returnTrain;
    }

    public void setReturnTrain(@Nullable TrainSchedule returnTrain) {
        this.returnTrain = returnTrain;
    }

    @Nullable
    public TrainBookingResult getBookingPreConfirmedResult() {
        return bookingPreConfirmedResult;
    }

    public void setBookingPreConfirmedResult(@Nullable TrainBookingResult bookingPreConfirmedResult) {
        this.bookingPreConfirmedResult = bookingPreConfirmedResult;
    }
}
