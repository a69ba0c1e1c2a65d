/*
 * Maps each leg of a schedule, in list order, to a display item. Each item holds the departure and
 * arrival airports, formatted times and dates, and the leg's flight time. Transit flags depend
 * only on the leg's position: the departure is marked when an earlier leg exists, and the arrival
 * when a later one exists. The transit wait text is always built from the leg's own hour and
 * minute fields, and showing it is governed by the arrival flag. Dates use English day and month
 * names, and a missing date becomes empty text.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.FlightInfo;
import com.zalnovia.app.presentation.model.flight.FlightAirportUI;
import com.zalnovia.app.presentation.model.flight.FlightInfoUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The legs of a schedule as shown in the details: every airport between two legs is a transit
 * stop, and the wait there shows at the arriving leg.
 */
public class FlightInfoUIMapper {
    private static final int SECONDS_IN_HOUR = 3600;
    private static final int SECONDS_IN_MINUTE = 60;

    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public FlightInfoUIMapper(@NonNull ResourceInteractor resources) {
        this.resources = resources;
    }

    @NonNull
    public List<FlightInfoUI> mapFrom(@NonNull List<FlightInfo> flights) {
        List<FlightInfoUI> items = new ArrayList<>(flights.size());
        for (int i = 0; i < flights.size(); i++) {
            FlightInfo info = flights.get(i);
            // With three legs, i=0 gives false/true, i=1 gives true/true and i=2 gives true/false.
            // A single leg gives false/false.
            boolean transitFrom = i > 0;
            boolean transitTo = i < flights.size() - 1;
            FlightAirportUI from = new FlightAirportUI(info.getDepartureCityCode(),
                    info.getDepartureAirportName(), info.getDepartureCityName(),
                    format("HH:mm", info.getDepartureDate()), format("EEE, dd MMM", info.getDepartureDate()),
                    transitFrom, "");
            FlightAirportUI to = new FlightAirportUI(info.getArrivalCityCode(),
                    info.getArrivalAirportName(), info.getArrivalCityName(),
                    format("HH:mm", info.getArrivalDate()), format("EEE, dd MMM", info.getArrivalDate()),
                    transitTo, resources.getString(R.string.flight_transit_duration,
                    info.getTransitDurationHour(), info.getTransitDurationMinute()));
            long hours = info.getDurationTime() / SECONDS_IN_HOUR;
            // Subtracting the whole hours leaves the remainder. For example, 5400 seconds gives 1
            // hour, then 1800/60 = 30 minutes, and any leftover seconds are dropped.
            long minutes = (info.getDurationTime() - hours * SECONDS_IN_HOUR) / SECONDS_IN_MINUTE;
            items.add(new FlightInfoUI(info.getAirlineName(), info.getAirlineLogo(),
                    info.getFlightNumber(), resources.getString(R.string.hour_minute, hours, minutes),
                    from, to));
        }
        return items;
    }

    @NonNull
    private String format(@NonNull String pattern, @Nullable Date date) {
        // A fresh SimpleDateFormat is built on each call because the class keeps internal state.
        // Locale.ENGLISH makes "EEE, dd MMM" give, for example, "Mon, 05 Mar" on any device.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }
}
