/*
 * Maps each flight in a booking's history details to a display item. Codes, names, terminal, stop,
 * dates and times are copied as given. Each item also gets three price rows, for adults, children
 * and infants. The passenger counts come from the booking as a whole, while the prices come from
 * each flight. The price method builds one row, putting the count in its label and the formatted
 * amount in its value.
 */
package com.zalnovia.app.presentation.presenter.flight.history;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.HistoryDetails;
import com.zalnovia.app.models.flight.HistoryFlightInfo;
import com.zalnovia.app.presentation.model.flight.HistoryFlightItemUI;
import com.zalnovia.app.presentation.model.flight.PriceDetailsUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The flights of a paid booking, each with the price of every passenger type booked.
 */
public class HistoryFlightsDetailsUIMapper {

    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final AmountFormatter formatter;

    @Inject
    public HistoryFlightsDetailsUIMapper(@NonNull ResourceInteractor resources, @NonNull AmountFormatter formatter) {
        this.resources = resources;
        this.formatter = formatter;
    }

    @NonNull
    public List<HistoryFlightItemUI> map(@NonNull HistoryDetails details) {
        List<HistoryFlightItemUI> items = new ArrayList<>();
        for (HistoryFlightInfo flight : details.getFlightInfos()) {
            items.add(new HistoryFlightItemUI(flight.getAirlineName(), flight.getAirlineLogo(),
                    flight.getFlightNumber(), flight.getBookingCode(),
                    flight.getDepartureCode(), flight.getDepartureName(),
                    flight.getArrivalCode(), flight.getArrivalName(),
                    flight.getTerminal(), flight.getStop(),
                    flight.getDepartureDate(), flight.getArrivalDate(),
                    flight.getDepartureTime(), flight.getArrivalTime(),
                    price(R.string.flight_price_adult_label, details.getAdultCount(), flight.getPriceAdult()),
                    price(R.string.flight_price_child_label, details.getChildCount(), flight.getPriceChild()),
                    price(R.string.flight_price_infant_label, details.getInfantCount(), flight.getPriceInfant())));
        }
        return items;
    }

    @NonNull
    private PriceDetailsUI price(@StringRes int label, int count, long price) {
        return new PriceDetailsUI()
                .setPriceLabel(resources.getString(label, count))
                .setPriceValue(formatter.getPrice(price))
                .setHasPrice(count > 0 && price > 0);
    }
}
