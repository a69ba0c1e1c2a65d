/*
 * Declares airport lookups: a list matching a filter string, delivered once, and one airport by
 * code, which may be absent.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.Airport;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface AirportsInteractor {
    @NonNull
    Single<List<Airport>> getAirports(@NonNull String filter);

    @NonNull
    Maybe<Airport> getAirport(@NonNull String airportCode);
}
