/*
 * Declares the flight result list operations. The outbound flag picks which leg's list is used
 * when adding, removing or activating.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.SearchParameters;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface SearchResultInteractor {
    @NonNull
    Flowable<List<FlightSchedule>> getFlights();

    @NonNull
    Single<SearchParameters> getSearchParameters();

    /**
     * Returns a Completable, so adding can fail asynchronously, while removal is a plain void
     * call.
     */
    @NonNull
    Completable addFlightToOrder(@NonNull String flightId, boolean outbound);

    void removeFlightFromOrder(boolean outbound);

    void activateResultList(boolean outbound);
}
