/*
 * Covers train booking: observing the order, making and confirming it, listing saved passengers of
 * a type, applying one to an order passenger, and reading or editing the order's passengers.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.train.TrainOrderInfo;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface TrainBookingInteractor {
    @NonNull
    Flowable<TrainOrderInfo> getOrderInfo();

    @NonNull
    Completable makeOrder();

    @NonNull
    Completable confirmOrder();

    @NonNull
    Single<List<PassengerInfo>> getSavedPassengersByType(@NonNull String type);

    /**
     * The first id picks the saved passenger, and the second picks the order passenger it is
     * applied to.
     */
    @NonNull
    Completable selectSavedPassenger(@NonNull String savedPassengerId, @NonNull String orderPassengerId);

    @NonNull
    Flowable<List<PassengerInfo>> getPassengers();

    @NonNull
    Maybe<PassengerInfo> getPassengerById(@NonNull String id);

    @NonNull
    Completable updatePassenger(@NonNull PassengerInfo passengerInfo);
}
