/*
 * Turns stored search parameters into the form's display strings: both airports, both dates, the
 * return-available flag and a passenger summary. The summary is filled with the adult, child and
 * infant counts. A missing airport shows a choose-airport prompt instead of a city and code.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.Airport;
import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.app.presentation.model.flight.SearchParamsUI;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

public class SearchParamsUIMapper {
    /**
     * The form's date format, e.g. "Mon, 05 Mar 2018".
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH);

    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public SearchParamsUIMapper(@NonNull ResourceInteractor resources) {
        this.resources = resources;
    }

    @NonNull
    public SearchParamsUI mapFrom(@NonNull SearchParameters params) {
        String departureDate;
        String returnDate;
        // SimpleDateFormat keeps internal state and is not thread-safe. DATE_FORMAT is a single
        // static instance that SearchRequestUIMapper also uses, so every use locks on it.
        synchronized (DATE_FORMAT) {
            departureDate = DATE_FORMAT.format(params.getDateOrigin());
            // The return date is formatted whether or not isReturnAvailable is true.
            returnDate = DATE_FORMAT.format(params.getDateReturn());
        }
        return new SearchParamsUI(getAirportName(params.getFromAirport()),
                getAirportName(params.getToAirport()), departureDate, returnDate,
                params.isReturnAvailable(),
                resources.getString(R.string.flight_passengers_count, params.getAdultsCount(),
                        params.getChildrenCount(), params.getInfantsCount()));
    }

    @NonNull
    private String getAirportName(@Nullable Airport airport) {
        if (airport == null) {
            return resources.getString(R.string.flight_choose_airport);
        }
        // The flight_airport_name resource is filled here with the city and the code.
        return resources.getString(R.string.flight_airport_name, airport.getCity(), airport.getCode());
    }
}
