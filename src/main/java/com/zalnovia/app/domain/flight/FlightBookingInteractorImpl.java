/*
 * Runs the flight order lifecycle against the current order held in the order repository.
 * Passenger reads and edits go through that order. makeOrder sends the order for booking and
 * stores the pre-confirmed result. confirmOrder later sends that stored result for confirmation,
 * updates the user's balance from the reply and writes a history record. The two calls must
 * therefore happen in that order. Saved passengers come from the network and can be filtered by
 * type or copied into a passenger of the current order.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.models.flight.FlightOrderInfo;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.repositories.flight.FlightHistoryRepository;
import com.zalnovia.app.repositories.flight.FlightOrderRepository;
import com.zalnovia.app.repositories.flight.NetworkFlightRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class FlightBookingInteractorImpl implements FlightBookingInteractor {

    @NonNull
    private final UserInteractor userInteractor;
    @NonNull
    private final FlightOrderRepository orderRepository;
    @NonNull
    private final NetworkFlightRepository networkFlightRepository;
    @NonNull
    private final FlightHistoryRepository historyRepository;

    @Inject
    public FlightBookingInteractorImpl(@NonNull UserInteractor userInteractor,
                                       @NonNull FlightOrderRepository orderRepository,
                                       @NonNull NetworkFlightRepository networkFlightRepository,
                                       @NonNull FlightHistoryRepository historyRepository) {
        this.userInteractor = userInteractor;
        this.orderRepository = orderRepository;
        this.networkFlightRepository = networkFlightRepository;
        this.historyRepository = historyRepository;
    }

    @NonNull
    @Override
    public Flowable<FlightOrderInfo> getOrderInfo() {
        return orderRepository.getOrderInfo();
    }

    @NonNull
    @Override
    public Flowable<List<PassengerInfo>> getPassengers() {
        return orderRepository.getOrderInfo().map(FlightOrderInfo::getPassengers);
    }

    @NonNull
    @Override
    public Maybe<PassengerInfo> getPassengerById(@NonNull String passengerId) {
        // Only the first order snapshot is used, so later order changes do not re-run this lookup.
        return orderRepository.getOrderInfo()
                .firstElement()
                .flatMap(info -> {
                    PassengerInfo passenger = info.getPassenger(passengerId);
                    if (passenger == null) {
                        return Maybe.empty();
                    }
                    return Maybe.just(passenger);
                });
    }

    @NonNull
    @Override
    public Completable updatePassenger(@NonNull PassengerInfo modifiedPassenger) {
        // The update is deferred until subscription, so nothing changes unless the caller
        // subscribes.
        return Completable.fromAction(() -> {
            orderRepository.updatePassenger(modifiedPassenger);
        });
    }

    @NonNull
    @Override
    public Completable makeOrder() {
        // Takes the current order once. An order stream that completes without a value makes this
        // fail. The pre-confirmed booking result is stored only when booking succeeds.
        return orderRepository.getOrderInfo().firstOrError()
                .flatMap(flightOrderInfo -> networkFlightRepository.booking(flightOrderInfo))
                .doOnSuccess(bookingResult -> orderRepository.saveBookingPreConfirmedInfo(bookingResult))
                .ignoreElement();
    }

    @NonNull
    @Override
    public Completable confirmOrder() {
        // Reads the result saved by makeOrder's saveBookingPreConfirmedInfo from the current order
        // snapshot, so makeOrder must have completed first.
        return orderRepository.getOrderInfo()
                .firstOrError()
                .map(FlightOrderInfo::getBookingPreConfirmedResult)
                .flatMapCompletable(bookingPreConfirmedResult ->
                        networkFlightRepository.confirm(
                                bookingPreConfirmedResult.getTrxId(),
                                bookingPreConfirmedResult.getPartnerTrxId(),
                                String.valueOf(bookingPreConfirmedResult.getTotal()))
                                .doOnSuccess(balanceResponse ->
                                        userInteractor.updateBalance(balanceResponse.getBalance()))
                                .flatMapCompletable(balanceResponse ->
                                        historyRepository.save(bookingPreConfirmedResult, balanceResponse))
                );
    }

    @NonNull
    @Override
    public Single<List<PassengerInfo>> getSavedPassengersByType(@NonNull String passengerType) {
        // Keeps saved passengers whose type exactly equals passengerType, in their original order.
        // If none match, the result is an empty list.
        return networkFlightRepository.getSavedPassengers()
                .flatMap(list -> Flowable.fromIterable(list)
                        .filter(passengerInfo -> passengerInfo.getType().equals(passengerType))
                        .toList()
                );
    }

    @NonNull
    @Override
    public Completable selectSavedPassenger(@NonNull String savedPassengerId,
                                            @NonNull String passengerId) {
        // If no saved passenger has savedPassengerId, or the current order has no passenger with
        // passengerId, the Completable completes without updating anything. When several saved
        // passengers share the id, the first one is used.
        return networkFlightRepository.getSavedPassengers()
                .flatMapMaybe(list -> Flowable.fromIterable(list)
                        .filter(info -> info.getId().equals(savedPassengerId)).firstElement())
                .flatMap(savedPassenger ->
                        getPassengerById(passengerId).map(passenger -> passenger.copyFrom(savedPassenger)))
                .flatMapCompletable(passenger -> updatePassenger(passenger));
    }
}
