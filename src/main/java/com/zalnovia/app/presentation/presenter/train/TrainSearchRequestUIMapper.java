/*
 * Condenses stored search parameters into three pieces of text: a "from - to" route, the travel
 * dates and the passenger count summary. It reuses TrainSearchParamsUIMapper's station naming and
 * date format, so this summary and the search form show stations and dates the same way.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.app.presentation.model.train.TrainSearchRequestUI;

import javax.inject.Inject;

public class TrainSearchRequestUIMapper {

    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final TrainSearchParamsUIMapper paramsMapper;

    @Inject
    public TrainSearchRequestUIMapper(@NonNull ResourceInteractor resources,
                                      @NonNull TrainSearchParamsUIMapper paramsMapper) {
        this.resources = resources;
        this.paramsMapper = paramsMapper;
    }

    @NonNull
    public TrainSearchRequestUI mapFrom(@NonNull TrainSearchParameters params) {
        String dates = TrainSearchParamsUIMapper.formatDate(params.getDateOrigin());
        // Only a round trip adds the return date, giving "<departure> - <return>". A one-way
        // search shows just the departure date and never reads getDateReturn.
        if (params.isReturnAvailable()) {
            dates += " - " + TrainSearchParamsUIMapper.formatDate(params.getDateReturn());
        }
        // An unset station becomes the choose-station prompt, so the route can read "prompt -
        // prompt".
        return new TrainSearchRequestUI(
                paramsMapper.stationName(params.getFromStation()) + " - " + paramsMapper.stationName(params.getToStation()),
                dates,
                resources.getString(R.string.train_passengers_count, params.getAdultsCount(),
                        params.getChildrenCount(), params.getInfantsCount()));
    }
}
