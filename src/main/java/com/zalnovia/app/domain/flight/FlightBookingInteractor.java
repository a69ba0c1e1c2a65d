/*
 * Declares the flight order operations. These cover streams of the order and its passengers,
 * lookup and update of one passenger, and filling a passenger slot from saved passengers of a
 * type. Making and confirming the order are returned as Completables.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightOrderInfo;
import com.zalnovia.app.models.flight.PassengerInfo;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface FlightBookingInteractor {
    @NonNull
    Flowable<FlightOrderInfo> getOrderInfo();

    @NonNull
    Flowable<List<PassengerInfo>> getPassengers();

    @NonNull
    Maybe<PassengerInfo> getPassengerById(@NonNull String passengerId);

    @NonNull
    Completable updatePassenger(@NonNull PassengerInfo modifiedPassenger);

    @NonNull
    Completable makeOrder();

    @NonNull
    Completable confirmOrder();

    @NonNull
    Single<List<PassengerInfo>> getSavedPassengersByType(@NonNull String passengerType);

    /**
     * The saved passenger's id comes first and the order's passenger id second; both are strings,
     * so swapping them still compiles.
     */
    @NonNull
    Completable selectSavedPassenger(@NonNull String savedPassengerId, @NonNull String passengerId);
}
