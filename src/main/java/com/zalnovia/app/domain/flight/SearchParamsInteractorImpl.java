/*
 * Edits the stored flight search parameters. Each setter applies a change through the parameters
 * repository's update call. Airport choices are looked up by code on the IO scheduler,
 * fire-and-forget. Passenger counts are validated before they are stored.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.Airport;
import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.app.repositories.flight.AirportsRepository;
import com.zalnovia.app.repositories.flight.SearchParametersRepository;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.Flowable;

import java.util.Date;

import javax.inject.Inject;

public class SearchParamsInteractorImpl implements SearchParamsInteractor {

    @NonNull
    private final AirportsRepository airportsRepository;
    @NonNull
    private final SearchParametersRepository parametersRepository;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @Inject
    public SearchParamsInteractorImpl(@NonNull AirportsRepository airportsRepository,
                                      @NonNull SearchParametersRepository parametersRepository,
                                      @NonNull IRxSchedulers rxSchedulers) {
        this.airportsRepository = airportsRepository;
        this.parametersRepository = parametersRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @NonNull
    @Override
    public Flowable<SearchParameters> getSearchParameters() {
        return parametersRepository.getParams();
    }

    @Override
    public void saveAirportFrom(@NonNull String airportCode) {
        // The lookup runs asynchronously and the method returns at once. If the code has no
        // airport, the Maybe completes empty and the parameters stay unchanged.
        airportsRepository.getAirport(airportCode)
                .subscribeOn(rxSchedulers.io())
                .doOnSuccess(airport -> parametersRepository.update(params -> params.setFromAirport(airport)))
                .subscribe();
    }

    @Override
    public void saveAirportTo(@NonNull String airportCode) {
        airportsRepository.getAirport(airportCode)
                .subscribeOn(rxSchedulers.io())
                .doOnSuccess(airport -> parametersRepository.update(params -> params.setToAirport(airport)))
                .subscribe();
    }

    @Override
    public void switchAirports() {
        parametersRepository.update(params -> {
            // Swaps through a temporary. This relies on setFromAirport returning the parameters so
            // that setToAirport can be chained on them.
            Airport temp = params.getFromAirport();
            params.setFromAirport(params.getToAirport()).setToAirport(temp);
        });
    }

    @Override
    public void saveDateOrigin(@NonNull Date dateOrigin) {
        parametersRepository.update(params -> params.setDateOrigin(dateOrigin));
    }

    @Override
    public void saveDateReturn(@NonNull Date dateReturn) {
        parametersRepository.update(params -> params.setDateReturn(dateReturn));
    }

    @Override
    public void toggleReturnTrip() {
        parametersRepository.update(params -> params.setReturnAvailable(!params.isReturnAvailable()));
    }

    @Override
    public void savePassengers(int adultsCount, int childrenCount, int infantsCount) throws PassengersCountException {
        // Rule 1: adults plus children may not exceed 7, and infants may not exceed 4. For
        // example, 5 adults and 3 children give 8 and throw code 1.
        if (adultsCount + childrenCount > 7 || infantsCount > 4) {
            throw new PassengersCountException(1);
        }
        // Rule 2: every infant needs an adult, so 2 adults with 3 infants throws code 2. Both
        // checks run before update, so a rejected combination stores nothing.
        if (adultsCount < infantsCount) {
            throw new PassengersCountException(2);
        }
        parametersRepository.update(params ->
                params.setAdultsCount(adultsCount)
                        .setChildrenCount(childrenCount)
                        .setInfantsCount(infantsCount));
    }
}
