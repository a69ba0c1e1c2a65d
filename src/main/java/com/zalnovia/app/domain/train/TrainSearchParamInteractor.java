/*
 * Edits the train search form. Stations, dates, the return trip and the passenger counts each have
 * their own setter, and the form is observed as a stream.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainSearchParameters;

import io.reactivex.Flowable;

import java.util.Date;

public interface TrainSearchParamInteractor {
    @NonNull
    Flowable<TrainSearchParameters> getSearchParameters();

    void saveStationFrom(@NonNull String id);

    void saveStationTo(@NonNull String id);

    void switchStation();

    void saveDateOrigin(@NonNull Date date);

    void saveDateReturn(@NonNull Date date);

    void toggleReturnTrip();

    /**
     * Declares TrainPassengersCountException for passenger counts it refuses, so callers must
     * handle that checked exception.
     */
    void savePassengers(int adultPassengers, int childPassengers, int infantPassengers)
            throws TrainPassengersCountException;
}
