/*
 * Looks up one flight's schedule by id within the current search result. Outbound flights are
 * checked before return flights, and the first schedule whose id matches is returned. The result
 * is empty when no schedule matches.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.SearchFlightResult;
import com.zalnovia.app.repositories.flight.SearchFlightRepository;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FlightInfoInteractorImpl implements FlightInfoInteractor {

    @NonNull
    private final SearchFlightRepository flightRepository;

    @Inject
    public FlightInfoInteractorImpl(@NonNull SearchFlightRepository flightRepository) {
        this.flightRepository = flightRepository;
    }

    @NonNull
    @Override
    public Maybe<FlightSchedule> getFlightDetails(@NonNull String flightId) {
        return flightRepository.getCurrentSearchResult()
                .flatMapMaybe(searchFlightResult -> findFlightSchedule(searchFlightResult, flightId));
    }

    @NonNull
    private Maybe<FlightSchedule> findFlightSchedule(@NonNull SearchFlightResult result,
                                                     @NonNull String flightId) {
        // Combines both lists into one so that a single linear scan covers outbound and return
        // flights, with outbound entries checked first.
        List<FlightSchedule> flights = new ArrayList<>();
        flights.addAll(result.getFlights());
        flights.addAll(result.getReturnFlights());
        return findFlightSchedule(flights, flightId);
    }

    @NonNull
    private Maybe<FlightSchedule> findFlightSchedule(@NonNull List<FlightSchedule> flights, @NonNull String flightId) {
        for (FlightSchedule flight : flights) {
            // Matching is by exact string equality, so a duplicate id in the return list is never
            // reached when the outbound list already holds it.
            if (flight.getId().equals(flightId)) {
                return Maybe.just(flight);
            }
        }
        return Maybe.empty();
    }
}
