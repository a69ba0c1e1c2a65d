/*
 * Builds the search form's display text from stored search parameters. Each station becomes its
 * name and code, or a prompt if none is set. Both dates use an English weekday, day, month and
 * year form. The round-trip flag is passed through. A passenger summary is filled with the adult,
 * child and infant counts. stationName and formatDate are package-visible so that
 * TrainSearchRequestUIMapper formats stations and dates the same way.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.train.Station;
import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.app.presentation.model.train.TrainSearchParamsUI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class TrainSearchParamsUIMapper {

    /**
     * Weekday abbreviation, two-digit day, month abbreviation and four-digit year.
     */
    private static final String DATE_FORMAT = "EEE, dd MMM yyyy";

    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public TrainSearchParamsUIMapper(@NonNull ResourceInteractor resources) {
        this.resources = resources;
    }

    @NonNull
    public TrainSearchParamsUI mapFrom(@NonNull TrainSearchParameters params) {
        // The return date is formatted even when isReturnAvailable is false, so the parameters
        // must always carry a non-null return date.
        return new TrainSearchParamsUI(
                stationName(params.getFromStation()),
                stationName(params.getToStation()),
                formatDate(params.getDateOrigin()),
                formatDate(params.getDateReturn()),
                params.isReturnAvailable(),
                resources.getString(R.string.train_passengers_count, params.getAdultsCount(),
                        params.getChildrenCount(), params.getInfantsCount()));
    }

    /**
     * "Name (CODE)", or the prompt to choose one.
     */
    @NonNull
    String stationName(@Nullable Station station) {
        return station == null
                ? resources.getString(R.string.train_choose_station)
                : station.getName() + " (" + station.getCode() + ")";
    }

    @NonNull
    static String formatDate(@NonNull Date date) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe to
        // share. Locale.ENGLISH keeps day and month names in English whatever the device locale
        // is.
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(date);
    }
}
