/*
 * Covers event-ticket booking: observing the order, choosing a ticket group and quantity, listing
 * saved passengers of a type, applying one to an order passenger, reading or editing passengers,
 * and making and confirming the order.
 */
package com.zalnovia.app.domain.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface TicketEventBookingInteractor {
    @NonNull
    Flowable<TicketEventOrderInfo> getOrderInfo();

    Flowable<TicketEventOrderInfo> selectTicket(@NonNull TicketEventDetail.GroupTicket data, int ticketQty);

    @NonNull
    Single<List<PassengerInfo>> getSavedPassengersByType(@NonNull String passengerType);

    /**
     * Takes two ids: the saved passenger's, and that of the order passenger it is applied to.
     */
    @NonNull
    Completable selectSavedPassenger(@NonNull String savedPassengerId, @NonNull String passengerId);

    @NonNull
    Flowable<List<PassengerInfo>> getPassengers();

    /**
     * A Maybe, so it can finish empty when no passenger has the id.
     */
    @NonNull
    Maybe<PassengerInfo> getPassengerById(@NonNull String id);

    @NonNull
    Completable updatePassenger(@NonNull PassengerInfo passenger);

    @NonNull
    Completable makeOrder();

    @NonNull
    Completable confirmOrder();
}
