/*
 * Looks up train stations: either a list matching a text filter, or one station by its id, which
 * can be absent.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.Station;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface StationsInteractor {
    @NonNull
    Single<List<Station>> getStations(@NonNull String filter);

    @NonNull
    Maybe<Station> getStation(@NonNull String stationId);
}
