/*
 * Runs a flight search using the stored search parameters. The parameters are first checked: both
 * airports must be set, the departure date may be at most one day in the past, and a return date
 * must not precede the departure. On a successful network reply, the previous result and filters
 * are cleared, the new result is stored, and a new flight order is created from the parameters.
 * The Boolean tells whether there are flights for every direction requested. Validation failures
 * surface as WrongSearchParamsException carrying a localized message, and no network call is made.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.models.flight.Airport;
import com.zalnovia.app.models.flight.SearchFlightResult;
import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.app.repositories.common.ResourceRepository;
import com.zalnovia.app.repositories.flight.FlightOrderRepository;
import com.zalnovia.app.repositories.flight.NetworkFlightRepository;
import com.zalnovia.app.repositories.flight.SearchFlightRepository;
import com.zalnovia.app.repositories.flight.SearchParametersRepository;
import com.zalnovia.app.repositories.flight.filter.SearchFilterRepository;

import io.reactivex.Single;

import java.util.Date;

import javax.inject.Inject;

public class SearchFlightsInteractorImpl implements SearchFlightsInteractor {

    /**
     * Milliseconds in 24 hours: 60*60*24*1000 = 86,400,000.
     */
    private static final long ONE_DAY = 60 * 60 * 24 * 1000L;

    @NonNull
    private final SearchParametersRepository parametersRepository;
    @NonNull
    private final NetworkFlightRepository networkRepository;
    @NonNull
    private final SearchFlightRepository resultRepository;
    @NonNull
    private final SearchFilterRepository filterRepository;
    @NonNull
    private final FlightOrderRepository orderRepository;
    @NonNull
    private final ResourceRepository resources;

    @Inject
    public SearchFlightsInteractorImpl(@NonNull SearchParametersRepository parametersRepository,
                                       @NonNull NetworkFlightRepository networkRepository,
                                       @NonNull SearchFlightRepository resultRepository,
                                       @NonNull SearchFilterRepository filterRepository,
                                       @NonNull FlightOrderRepository orderRepository,
                                       @NonNull ResourceRepository resources) {
        this.parametersRepository = parametersRepository;
        this.networkRepository = networkRepository;
        this.resultRepository = resultRepository;
        this.filterRepository = filterRepository;
        this.orderRepository = orderRepository;
        this.resources = resources;
    }

    @NonNull
    @Override
    public Single<Boolean> search() {
        // Only the first emission of the parameters is used, and checkParams failures end the
        // chain before networkRepository.search runs.
        return parametersRepository.getParams().firstOrError()
                .flatMap(this::checkParams)
                .flatMap(params -> {
                    return networkRepository.search(params)
                            .doOnSuccess(result -> resultRepository.clearLatest())//first clear prev
                            .doOnSuccess(result -> filterRepository.clearFilters())//then second
                            .doOnSuccess(resultRepository::saveSearchResult)//then last
                            .map(result -> isFlightsAvailable(params, result))
                            .doOnSuccess(aBoolean -> orderRepository.createNewFlightOrder(params));

                });
    }

    @NonNull
    private Single<SearchParameters> checkParams(@NonNull SearchParameters parameters) {
        Airport fromAirport = parameters.getFromAirport();
        Airport toAirport = parameters.getToAirport();
        if (fromAirport == null || toAirport == null) {
            return Single.error(new WrongSearchParamsException(
                    resources.getString(R.string.flight_validation_no_airport)));
        }
        // The origin date may lag the current time by up to one day. With now = 100,000,000 ms,
        // any origin below 13,600,000 ms is rejected.
        long currentTime = System.currentTimeMillis();
        Date dateOrigin = parameters.getDateOrigin();
        if (dateOrigin.getTime() < currentTime - ONE_DAY) {
            return Single.error(new WrongSearchParamsException(
                    resources.getString(R.string.flight_validation_old_date_origin)));
        }
        // The return date is checked only for round trips. A return date equal to the origin date
        // is accepted.
        if (parameters.isReturnAvailable()) {
            Date dateReturn = parameters.getDateReturn();
            if (dateReturn.getTime() < dateOrigin.getTime()) {
                return Single.error(new WrongSearchParamsException(
                        resources.getString(R.string.flight_validation_early_date_return)));
            }
        }
        return Single.just(parameters);
    }

    private boolean isFlightsAvailable(@NonNull SearchParameters parameters,
                                       @NonNull SearchFlightResult searchFlightResult) {
        // With no outbound flights the result is false even when return flights exist. For a round
        // trip, both lists must be non-empty.
        boolean isFlightsEmpty = searchFlightResult.getFlights().isEmpty();
        if (isFlightsEmpty) {
            return false;
        }
        if (parameters.isReturnAvailable()) {
            return !searchFlightResult.getReturnFlights().isEmpty();
        }
        return true;
    }
}
