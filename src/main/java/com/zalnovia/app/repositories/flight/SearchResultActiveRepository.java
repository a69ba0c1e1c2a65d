/*
 * Gives a list of flight schedules, whole or filtered by a FilterPredicate, and takes a
 * return-flight flag through setActiveList.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;

import io.reactivex.Single;

import java.util.List;

public interface SearchResultActiveRepository {
    @NonNull
    Single<List<FlightSchedule>> getActiveFlights();

    @NonNull
    Single<List<FlightSchedule>> getActiveFilteredFlights(@NonNull FilterPredicate<FlightSchedule> predicate);

    void setActiveList(boolean returnFlight);
}
