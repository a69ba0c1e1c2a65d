/*
 * Builds and submits a ticket-event order kept in TicketEventOrderRepository. Most methods read
 * that repository's order-info Flowable, and selectTicket and updatePassenger write to it. Saved
 * passengers come from the flight repository and are copied into order passengers. makeOrder books
 * the current order and stores the pre-confirmed result, and confirmOrder reads that result back
 * to confirm payment, update the user's balance and write history. So confirmOrder depends on a
 * successful makeOrder first.
 */
package com.zalnovia.app.domain.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.ticketevent.GroupTicketInfo;
import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;
import com.zalnovia.app.repositories.flight.NetworkFlightRepository;
import com.zalnovia.app.repositories.ticketevent.NetworkTicketEventRepository;
import com.zalnovia.app.repositories.ticketevent.TicketEventHistoryRepository;
import com.zalnovia.app.repositories.ticketevent.TicketEventOrderRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class TicketEventBookingInteractorImpl implements TicketEventBookingInteractor {

    @NonNull
    private final UserInteractor userInteractor;
    @NonNull
    private final TicketEventOrderRepository orderRepository;
    @NonNull
    private final NetworkFlightRepository networkFlightRepository;
    @NonNull
    private final NetworkTicketEventRepository networkTicketEventRepository;
    @NonNull
    private final TicketEventHistoryRepository historyRepository;

    @Inject
    public TicketEventBookingInteractorImpl(@NonNull UserInteractor userInteractor,
                                            @NonNull TicketEventOrderRepository orderRepository,
                                            @NonNull NetworkFlightRepository networkFlightRepository,
                                            @NonNull NetworkTicketEventRepository networkTicketEventRepository,
                                            @NonNull TicketEventHistoryRepository historyRepository) {
        this.userInteractor = userInteractor;
        this.orderRepository = orderRepository;
        this.networkTicketEventRepository = networkTicketEventRepository;
        this.networkFlightRepository = networkFlightRepository;
        this.historyRepository = historyRepository;
    }

    @NonNull
    @Override
    public Flowable<TicketEventOrderInfo> getOrderInfo() {
        return orderRepository.getOrderInfo();
    }

    /**
     * Copies the chosen ticket group into a GroupTicketInfo and adds it to the order before the
     * order stream is returned.
     */
    @Override
    public Flowable<TicketEventOrderInfo> selectTicket(@NonNull TicketEventDetail.GroupTicket data, @NonNull int ticketQty) {
        GroupTicketInfo groupTicketInfo = new GroupTicketInfo();
        // Integer.parseInt throws NumberFormatException on a non-numeric id, before anything is
        // added to the order.
        groupTicketInfo.setTicketId(Integer.parseInt(data.getId_ticket()));
        groupTicketInfo.setEventName(data.getTicket_type());
        // Price fills both eventPrice and ticketPrice.
        groupTicketInfo.setEventPrice(data.getPrice());
        // Only orderQty holds the requested count. ticketQty and availableQty both take the
        // group's available_qty.
        groupTicketInfo.setOrderQty(ticketQty);
        groupTicketInfo.setAvailable(data.getAvailable());
        groupTicketInfo.setAvailableQty(data.getAvailable_qty());
        groupTicketInfo.setDescription(data.getDescription());
        groupTicketInfo.setEndSale(data.getEnd_sale());
        groupTicketInfo.setMaxBuyQty(data.getMax_buy_qty());
        groupTicketInfo.setTicketPrice(data.getPrice());
        groupTicketInfo.setTicketQty(data.getAvailable_qty());
        groupTicketInfo.setStartSale(data.getStart_sale());
        groupTicketInfo.setStatusTicket(data.getStatus_ticket());
        groupTicketInfo.setStatusTicketName(data.getStatus_ticket_name());
        groupTicketInfo.setTicketType(data.getTicket_type());

        orderRepository.addGroupTicket(groupTicketInfo);

        return orderRepository.getOrderInfo();
    }

    @NonNull
    @Override
    public Single<List<PassengerInfo>> getSavedPassengersByType(@NonNull String passengerType) {
        // Keeps passengers whose type equals passengerType exactly. If none match, toList emits an
        // empty list rather than an error.
        return networkFlightRepository.getSavedPassengers()
                .flatMap(passengerInfoList -> {
                    return Flowable.fromIterable(passengerInfoList)
                            .filter(passengerInfo -> passengerInfo.getType().equals(passengerType))
                            .toList();
                });
    }

    @NonNull
    @Override
    public Completable selectSavedPassenger(@NonNull String savedPassengerId, @NonNull String passengerId) {
        // Takes the first saved passenger with the given id, copies it onto the order passenger
        // with passengerId, and stores the result. If either passenger is missing, the Maybe is
        // empty and the Completable completes without updating anything.
        return networkFlightRepository.getSavedPassengers()
                .flatMapMaybe(passengerInfoList -> Flowable.fromIterable(passengerInfoList)
                        .filter(passengerInfo -> passengerInfo.getId().equals(savedPassengerId))
                        .firstElement()
                )
                .flatMap(savedPassenger -> getPassengerById(passengerId)
                        .map(passenger -> passenger.copyFrom(savedPassenger))
                )
                .flatMapCompletable(this::updatePassenger);
    }

    @NonNull
    @Override
    public Flowable<List<PassengerInfo>> getPassengers() {
        // Emits the passenger list again for every order-info emission, so subscribers see later
        // passenger changes.
        return orderRepository.getOrderInfo()
                .map(TicketEventOrderInfo::getPassengers);
    }

    @NonNull
    @Override
    public Maybe<PassengerInfo> getPassengerById(@NonNull String id) {
        // Uses only the current order snapshot (the first emission). It is empty when no passenger
        // has this id.
        return orderRepository.getOrderInfo()
                .firstElement()
                .flatMap(orderInfo -> {
                    PassengerInfo passenger = orderInfo.getPassenger(id);
                    return passenger == null
                            ? Maybe.empty()
                            : Maybe.just(passenger);
                });
    }

    @NonNull
    @Override
    public Completable updatePassenger(@NonNull PassengerInfo passenger) {
        // fromAction defers the write until subscription, so nothing is stored unless the
        // Completable is subscribed.
        return Completable.fromAction(() -> orderRepository.updatePassenger(passenger));
    }

    @NonNull
    @Override
    public Completable makeOrder() {
        // The current order snapshot is sent for booking. The pre-confirmed result is saved only
        // if booking succeeds, so on error nothing is stored. A booking may save passengers, so
        // the saved list is then read afresh.
        return orderRepository.getOrderInfo()
                .firstOrError()
                .flatMap(networkTicketEventRepository::booking)
                .doOnSuccess(orderRepository::saveBookingPreConfirmedInfo)
                .doOnSuccess(result -> networkFlightRepository.clearSavedPassengers())
                .ignoreElement();
    }

    @NonNull
    @Override
    public Completable confirmOrder() {
        // The total is sent as its String.valueOf text. The balance is updated before history is
        // saved, and if confirm fails, neither happens. RxJava's map errors if no pre-confirmed
        // result is stored.
        return orderRepository.getOrderInfo()
                .firstOrError()
                .map(TicketEventOrderInfo::getBookingPreConfirmedResult)
                .flatMapCompletable(result -> networkTicketEventRepository.confirm(result.getTrxId(), result.getPartnerTrxId(), String.valueOf(result.getTotal()))
                        .doOnSuccess(confirmResponse -> userInteractor.updateBalance(confirmResponse.getBalance()))
                        .flatMapCompletable(confirmResponse -> historyRepository.save(result, confirmResponse))
                );
    }
}
