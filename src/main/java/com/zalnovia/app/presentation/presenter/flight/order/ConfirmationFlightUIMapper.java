/*
 * Gives two views of one booking result. mapFrom returns the formatted total and the expiry date
 * as given. mapFromDetails returns one row per detail entry, in order. Each row has a route made
 * of two flight_airport_name strings, departure and arrival, joined by " - ". It also has a
 * schedule line made of the date, the departure time and the arrival time.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.BookingResult;
import com.zalnovia.app.models.flight.BookingResultDetails;
import com.zalnovia.app.presentation.model.flight.ConfirmationFlightDetailsUI;
import com.zalnovia.app.presentation.model.flight.ConfirmationFlightUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The booking waiting for payment: the amount, the time it expires, and its flights.
 */
public class ConfirmationFlightUIMapper {

    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final AmountFormatter formatter;

    @Inject
    public ConfirmationFlightUIMapper(@NonNull ResourceInteractor resources, @NonNull AmountFormatter formatter) {
        this.resources = resources;
        this.formatter = formatter;
    }

    @NonNull
    public ConfirmationFlightUI mapFrom(@NonNull BookingResult result) {
        return new ConfirmationFlightUI(formatter.getPrice(result.getTotal()), result.getExpiredDate());
    }

    @NonNull
    public List<ConfirmationFlightDetailsUI> mapFromDetails(@NonNull BookingResult result) {
        List<ConfirmationFlightDetailsUI> items = new ArrayList<>();
        for (BookingResultDetails details : result.getDetails()) {
            // Here the resource is filled with the airport name and code, where
            // SearchParamsUIMapper passes the city and code.
            String route = resources.getString(R.string.flight_airport_name, details.getDepartureName(),
                    details.getDepartureCode()) + " - " + resources.getString(R.string.flight_airport_name,
                    details.getArrivalName(), details.getArrivalCode());
            // The date and times are joined as received: the date, a space, then for example
            // "08:00 - 10:15".
            items.add(new ConfirmationFlightDetailsUI(route, details.getDate() + " "
                    + details.getDepartureTime() + " - " + details.getArrivalTime()));
        }
        return items;
    }
}
