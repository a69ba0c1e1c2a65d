/*
 * Looks up train stations: the whole list as a Single, or one station by its code as a Maybe.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.Station;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface StationsRepository {
    @NonNull
    Single<List<Station>> getStations();

    @NonNull
    Maybe<Station> getStation(@NonNull String code);
}
