/*
 * Edits the stored train search parameters one field at a time, each change going through
 * parametersRepository.update with a lambda that mutates the parameters. Station choices are
 * looked up by id on the io scheduler and written asynchronously, so they land after the method
 * returns; the other setters call update directly. Readers see the changes through
 * getSearchParameters, the same stream the search interactor validates before searching.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.Station;
import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.app.repositories.train.StationsRepository;
import com.zalnovia.app.repositories.train.TrainSearchParametersRepository;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.Flowable;

import java.util.Date;

import javax.inject.Inject;

public class TrainSearchParamInteractorImpl implements TrainSearchParamInteractor {
    @NonNull
    private final StationsRepository stationsRepository;
    @NonNull
    private final TrainSearchParametersRepository parametersRepository;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @Inject
    public TrainSearchParamInteractorImpl(@NonNull final StationsRepository stationsRepository,
                                          @NonNull final TrainSearchParametersRepository parametersRepository,
                                          @NonNull final IRxSchedulers rxSchedulers) {
        this.stationsRepository = stationsRepository;
        this.parametersRepository = parametersRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @NonNull
    @Override
    public Flowable<TrainSearchParameters> getSearchParameters() {
        return parametersRepository.getParams();
    }

    @Override
    public void saveStationFrom(@NonNull String id) {
        // Fire-and-forget: if no station has the id, the Maybe completes empty and the parameters
        // stay as they were.
        stationsRepository.getStation(id).subscribeOn(rxSchedulers.io())
                .doOnSuccess(station -> parametersRepository.update(
                        parameters -> parameters.setFromStation(station)))
                .subscribe();
    }

    @Override
    public void saveStationTo(@NonNull String id) {
        stationsRepository.getStation(id).subscribeOn(rxSchedulers.io())
                .doOnSuccess(station -> parametersRepository.update(
                        parameters -> parameters.setToStation(station)))
                .subscribe();
    }

    @Override
    public void switchStation() {
        // Swaps through a temporary; a null station simply moves to the other side.
        parametersRepository.update(parameters -> {
            Station station = parameters.getFromStation();
            parameters.setFromStation(parameters.getToStation()).setToStation(station);
        });
    }

    @Override
    public void saveDateOrigin(@NonNull Date date) {
        parametersRepository.update(parameters -> parameters.setDateOrigin(date));
    }

    @Override
    public void saveDateReturn(@NonNull Date date) {
        parametersRepository.update(parameters -> parameters.setDateReturn(date));
    }

    @Override
    public void toggleReturnTrip() {
        // Flips the flag relative to its current stored value, so two calls restore the original
        // state.
        parametersRepository.update(parameters -> parameters.setReturnAvailable(!parameters.isReturnAvailable()));
    }

    @Override
    public void savePassengers(int adultPassengers, int childPassengers, int infantPassengers)
                 throws TrainPassengersCountException {
        // 1: too many passengers, 2: fewer adults than infants
        if (adultPassengers + childPassengers > 4 || infantPassengers > 4) {
            throw new TrainPassengersCountException(1);
        } else if (adultPassengers < infantPassengers) {
            throw new TrainPassengersCountException(2);
        }

        // Written only after both checks pass, so a rejected count leaves all three stored values
        // untouched.
        parametersRepository.update(parameters ->
               parameters.setAdultsCount(adultPassengers)
                         .setChildrenCount(childPassengers)
                         .setInfantsCount(infantPassengers));
    }
}
