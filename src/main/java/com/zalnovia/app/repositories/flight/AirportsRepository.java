/*
 * Gives all airports as a Single list, and one airport by code as a Maybe.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.Airport;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface AirportsRepository {
    @NonNull
    Single<List<Airport>> getAirports();

    @NonNull
    Maybe<Airport> getAirport(@NonNull String code);
}
