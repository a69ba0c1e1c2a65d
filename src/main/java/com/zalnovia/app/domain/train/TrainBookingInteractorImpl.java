/*
 * Drives a train order from passenger entry through booking and confirmation. Order state lives in
 * the order repository: getOrderInfo and getPassengers stream it, while getPassengerById and the
 * booking steps read one snapshot. makeOrder must run before confirmOrder, because confirmation
 * reads the pre-confirmed result that a successful booking stores. Saved passengers come from the
 * flight network repository and can be copied into order passengers through selectSavedPassenger.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.train.TrainBookingResult;
import com.zalnovia.app.models.train.TrainOrderInfo;
import com.zalnovia.app.repositories.flight.NetworkFlightRepository;
import com.zalnovia.app.repositories.train.NetworkTrainRepository;
import com.zalnovia.app.repositories.train.TrainHistoryRepository;
import com.zalnovia.app.repositories.train.TrainOrderRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class TrainBookingInteractorImpl implements TrainBookingInteractor {
    @NonNull
    private final UserInteractor userInteractor;
    @NonNull
    private final TrainOrderRepository orderRepository;
    @NonNull
    private final NetworkTrainRepository networkTrainRepository;
    @NonNull
    private final NetworkFlightRepository networkFlightRepository;
    @NonNull
    private final TrainHistoryRepository historyRepository;

    @Inject
    public TrainBookingInteractorImpl(@NonNull final UserInteractor userInteractor,
                                      @NonNull final TrainOrderRepository orderRepository,
                                      @NonNull final NetworkTrainRepository networkTrainRepository,
                                      @NonNull final NetworkFlightRepository networkFlightRepository,
                                      @NonNull final TrainHistoryRepository historyRepository) {
        this.userInteractor = userInteractor;
        this.orderRepository = orderRepository;
        this.networkTrainRepository = networkTrainRepository;
        this.networkFlightRepository = networkFlightRepository;
        this.historyRepository = historyRepository;
    }

    @NonNull
    @Override
    public Flowable<TrainOrderInfo> getOrderInfo() {
        return orderRepository.getOrderInfo();
    }

    /**
     * Books from a single snapshot of the order info. The pre-confirmed result is saved only on
     * success; a failed booking leaves the stored order unchanged. A booking may save passengers,
     * so the saved list is then read afresh.
     */
    @NonNull
    @Override
    public Completable makeOrder() {
        // If the order stream ends without a value, firstOrError fails and the booking call is
        // never made.
        Single<TrainOrderInfo> order = orderRepository.getOrderInfo().firstOrError();
        Single<TrainBookingResult> booking = order.flatMap(networkTrainRepository::booking);
        // The booking result itself is consumed here; callers learn only success or failure
        // through the Completable.
        return booking.doOnSuccess(orderRepository::saveBookingPreConfirmedInfo)
                .doOnSuccess(result -> networkFlightRepository.clearSavedPassengers()).ignoreElement();
    }

    @NonNull
    @Override
    public Completable confirmOrder() {
        // Relies on makeOrder having stored a pre-confirmed result in the order. The transaction
        // ids and the total come from that stored result, and the total is sent as text through
        // String.valueOf.
        return orderRepository.getOrderInfo().firstOrError()
                .map(TrainOrderInfo::getBookingPreConfirmedResult)
                .flatMapCompletable(result -> networkTrainRepository.confirm(result.getTrxId(), result.getPartnerTrxId(), String.valueOf(result.getTotal()))
                            .doOnSuccess(response -> userInteractor.updateBalance(response.getBalance()))
                            .flatMapCompletable(response -> historyRepository.save(result, response)));
    }

    @NonNull
    @Override
    public Single<List<PassengerInfo>> getSavedPassengersByType(@NonNull String type) {
        // Filters by exact, case-sensitive type equality; if nothing matches, the Single still
        // succeeds with an empty list.
        return networkFlightRepository.getSavedPassengers()
                .flatMap(list -> Flowable.fromIterable(list)
                            .filter(info -> info.getType().equals(type)).toList());
    }

    @NonNull
    @Override
    public Completable selectSavedPassenger(@NonNull String savedPassengerId, @NonNull String orderPassengerId) {
        // Only the first saved passenger with the id is used. If none has it, or the order has no
        // passenger with orderPassengerId, the chain ends empty and completes without updating
        // anything.
        return networkFlightRepository.getSavedPassengers()
                .flatMapMaybe(list -> Flowable.fromIterable(list)
                            .filter(p -> p.getId().equals(savedPassengerId)).firstElement())
                .flatMap(passenger -> getPassengerById(orderPassengerId)
                            .map(info -> info.copyFrom(passenger)))
                .flatMapCompletable(this::updatePassenger);
    }

    @NonNull
    @Override
    public Flowable<List<PassengerInfo>> getPassengers() {
        // Emits a new list each time the order info emits, unlike getPassengerById, which reads
        // one snapshot.
        return orderRepository.getOrderInfo().map(TrainOrderInfo::getPassengers);
    }

    @NonNull
    @Override
    public Maybe<PassengerInfo> getPassengerById(@NonNull String id) {
        return orderRepository.getOrderInfo().firstElement()
                .flatMap(info -> {
                    // A missing passenger becomes an empty Maybe rather than an error.
                    PassengerInfo passenger = info.getPassenger(id);
                    return passenger == null ? Maybe.empty() : Maybe.just(passenger);
                });
    }

    @NonNull
    @Override
    public Completable updatePassenger(@NonNull PassengerInfo passengerInfo) {
        // fromAction defers the write until the Completable is subscribed; building it alone
        // changes nothing.
        return Completable.fromAction(() -> orderRepository.updatePassenger(passengerInfo));
    }
}
