/*
 * Builds the progress screen's text from the search parameters. The two airport codes are joined
 * as "AAA - BBB", and the departure date uses the shared form format.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.app.presentation.model.flight.SearchRequestUI;

import javax.inject.Inject;

public class SearchRequestUIMapper {

    @Inject
    public SearchRequestUIMapper() {
    }

    @NonNull
    public SearchRequestUI mapFrom(@NonNull SearchParameters params) {
        // A missing airport leaves its side empty, giving for example " - BBB".
        String from = params.getFromAirport() == null ? "" : params.getFromAirport().getCode();
        String to = params.getToAirport() == null ? "" : params.getToAirport().getCode();
        String date;
        // Locks the shared static formatter, as SearchParamsUIMapper does, before using it.
        synchronized (SearchParamsUIMapper.DATE_FORMAT) {
            date = SearchParamsUIMapper.DATE_FORMAT.format(params.getDateOrigin());
        }
        return new SearchRequestUI(from + " - " + to, date);
    }
}
