/*
 * Declares the flight search form: one stream of current parameters, plus void setters whose
 * effects show only through that stream.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.SearchParameters;

import io.reactivex.Flowable;

import java.util.Date;

public interface SearchParamsInteractor {
    @NonNull
    Flowable<SearchParameters> getSearchParameters();

    void saveAirportFrom(@NonNull String airportCode);

    void saveAirportTo(@NonNull String airportCode);

    void switchAirports();

    void saveDateOrigin(@NonNull Date dateOrigin);

    void saveDateReturn(@NonNull Date dateReturn);

    void toggleReturnTrip();

    /**
     * Throws PassengersCountException instead of saving refused counts.
     */
    void savePassengers(int adultsCount, int childrenCount, int infantsCount) throws PassengersCountException;
}
