package com.zalnovia.app.repositories.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.ticketevent.GroupTicketInfo;
import com.zalnovia.app.models.ticketevent.TicketEventBookingResult;
import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the ticket order in memory; every change is emitted again.
 */
@Singleton
public class TicketEventOrderRepositoryImpl implements TicketEventOrderRepository {

    @NonNull
    private final TicketEventOrderInfo order = new TicketEventOrderInfo();
    @NonNull
    private final FlowableProcessor<TicketEventOrderInfo> processor =
            BehaviorProcessor.createDefault(order).toSerialized();

    @Inject
    public TicketEventOrderRepositoryImpl() {
    }

    @NonNull
    @Override
    public Flowable<TicketEventOrderInfo> getOrderInfo() {
        return processor;
    }

    @Override
    public void addEvent(@NonNull TicketEventDetail event) {
        change(info -> info.setEventDetail(event));
    }

    @Override
    public void removeEvent() {
        change(info -> info.setEventDetail(null));
    }

    @Override
    public void addGroupTicket(@NonNull GroupTicketInfo groupTicket) {
        change(info -> {
            info.setGroupTicket(groupTicket);
            info.setBookingPreConfirmedResult(null);
            List<PassengerInfo> passengers = info.getPassengers();
            passengers.clear();
            // The first ticket holder is the primary passenger, whose contacts are asked for.
            for (int i = 0; i < groupTicket.getOrderQty(); i++) {
                passengers.add(new PassengerInfo("ticket-" + i, "adult", i == 0));
            }
        });
    }

    @Override
    public void removeGroupTicket() {
        change(info -> {
            info.setGroupTicket(null);
            info.getPassengers().clear();
        });
    }

    @Override
    public void updatePassenger(@NonNull PassengerInfo passenger) {
        change(info -> {
            List<PassengerInfo> passengers = info.getPassengers();
            for (int i = 0; i < passengers.size(); i++) {
                if (passengers.get(i).getId().equals(passenger.getId())) {
                    passengers.set(i, passenger);
                }
            }
        });
    }

    @Override
    public void saveBookingPreConfirmedInfo(@NonNull TicketEventBookingResult result) {
        change(info -> info.setBookingPreConfirmedResult(result));
    }

    private synchronized void change(@NonNull Callback<TicketEventOrderInfo> change) {
        change.call(order);
        processor.onNext(order);
    }
}
