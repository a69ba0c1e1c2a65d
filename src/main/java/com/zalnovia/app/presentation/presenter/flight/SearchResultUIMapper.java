/*
 * Maps flight schedules to result rows. The adult count is read once per list from the search
 * parameters repository, and each schedule's adult price is divided by it. Airline names are
 * gathered from the legs in order without repeats, falling back to the schedule's own airline when
 * it has no legs. The logo comes from the first leg. The stop count is the number of legs minus
 * one, and the travel time is split into whole hours and minutes.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.FlightInfo;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.presentation.model.flight.SearchResultUI;
import com.zalnovia.app.repositories.flight.SearchParametersRepository;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * A result row: the airlines of the legs, the times, the whole travel time, the stops and the
 * fare of one adult (the schedule's adult price is the total for all the adults searched).
 */
public class SearchResultUIMapper {
    private static final int SECONDS_IN_HOUR = 3600;
    private static final int SECONDS_IN_MINUTE = 60;

    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final AmountFormatter formatter;
    @NonNull
    private final SearchParametersRepository searchParameters;

    @Inject
    public SearchResultUIMapper(@NonNull ResourceInteractor resources, @NonNull AmountFormatter formatter,
                                @NonNull SearchParametersRepository searchParameters) {
        this.resources = resources;
        this.formatter = formatter;
        this.searchParameters = searchParameters;
    }

    @NonNull
    public List<SearchResultUI> mapFrom(@NonNull List<FlightSchedule> schedules) {
        List<SearchResultUI> items = new ArrayList<>(schedules.size());
        // blockingFirst waits on the calling thread until the parameters source emits its first
        // value. The count must be at least one, because integer division by zero throws
        // ArithmeticException.
        int adults = searchParameters.getParams().blockingFirst().getAdultsCount();
        for (FlightSchedule schedule : schedules) {
            items.add(mapFrom(schedule, adults));
        }
        return items;
    }

    @NonNull
    private SearchResultUI mapFrom(@NonNull FlightSchedule schedule, int adults) {
        // A LinkedHashSet drops repeated airlines but keeps the order they were first seen. For
        // example, legs A, B, A give "A, B".
        Set<String> airlines = new LinkedHashSet<>();
        for (FlightInfo info : schedule.getFlights()) {
            airlines.add(info.getAirlineName());
        }
        if (airlines.isEmpty()) {
            airlines.add(schedule.getAirlineName());
        }
        // An empty leg list gives an empty icon instead of an index error.
        String icon = schedule.getFlights().isEmpty() ? "" : schedule.getFlights().get(0).getAirlineLogo();

        long duration = schedule.getDurationInSec();
        long hours = duration / SECONDS_IN_HOUR;
        // For example, 9000 seconds gives 2 hours, then 1800/60 = 30 minutes.
        long minutes = (duration - hours * SECONDS_IN_HOUR) / SECONDS_IN_MINUTE;

        // Zero legs give -1, which the <= 0 test treats like one leg and shows as direct.
        int stops = schedule.getFlights().size() - 1;
        String transit = stops <= 0 ? resources.getString(R.string.flight_transit_direct)
                : resources.getString(R.string.flight_transit_count, stops);

        // The flag is true only when the legs have more than one distinct airline. The price uses
        // integer division, so an adult price of 3000001 for 2 adults shows 1500000.
        return new SearchResultUI(schedule.getId(), TextUtils.join(", ", airlines), icon,
                airlines.size() > 1,
                schedule.getDepartureTime() + " - " + schedule.getArrivalTime(),
                resources.getString(R.string.hour_minute, hours, minutes),
                transit,
                resources.getString(R.string.flight_price_per_pax,
                        formatter.getPrice(schedule.getPriceAdult() / adults)));
    }
}
