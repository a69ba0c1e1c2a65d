/*
 * Keeps one mutable TicketEventOrderInfo and emits that same instance again after every change.
 * Each mutator goes through change, which is synchronized and applies the edit before it emits.
 * Subscribers always get the same object, so comparing two emissions finds them identical. A
 * separate holders list remembers ticket holders across quantity changes, and after addGroupTicket
 * the passengers of the order are the first holders.
 */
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

import java.util.ArrayList;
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
    /**
     * Every ticket holder of the chosen event so far; the order's passengers are the first ones.
     */
    @NonNull
    private final List<PassengerInfo> holders = new ArrayList<>();
    /**
     * toSerialized lets onNext come from any thread, and the behavior processor replays the
     * current order to each new subscriber.
     */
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
            // A new ticket choice drops any earlier booking result.
            info.setBookingPreConfirmedResult(null);
            // The holders filled in stay while the quantity changes (the order screen starts again
            // at 0 when it comes back from the editor). The first ticket holder is the primary
            // passenger, whose contacts are asked for.
            for (int i = holders.size(); i < groupTicket.getOrderQty(); i++) {
                holders.add(new PassengerInfo("ticket-" + i, "adult", i == 0));
            }
            info.getPassengers().clear();
            // Math.max stops a negative quantity from making subList throw; a quantity of 0 leaves
            // the order with no passengers. Both lists then share the same PassengerInfo objects.
            info.getPassengers().addAll(holders.subList(0, Math.max(0, groupTicket.getOrderQty())));
        });
    }

    @Override
    public void removeGroupTicket() {
        change(info -> {
            info.setGroupTicket(null);
            info.getPassengers().clear();
            // Holders are cleared as well, so the next ticket choice starts with blank holders.
            holders.clear();
        });
    }

    @Override
    public void updatePassenger(@NonNull PassengerInfo passenger) {
        change(info -> {
            // Both lists are updated. If only passengers changed, the edit would be lost at the
            // next quantity change, which rebuilds passengers from holders.
            replace(info.getPassengers(), passenger);
            replace(holders, passenger);
        });
    }

    @Override
    public void saveBookingPreConfirmedInfo(@NonNull TicketEventBookingResult result) {
        change(info -> info.setBookingPreConfirmedResult(result));
    }

    private static void replace(@NonNull List<PassengerInfo> passengers, @NonNull PassengerInfo passenger) {
        for (int i = 0; i < passengers.size(); i++) {
            // Matching is by id and every entry with that id is replaced. An unknown id changes
            // nothing, but change still emits.
            if (passengers.get(i).getId().equals(passenger.getId())) {
                passengers.set(i, passenger);
            }
        }
    }

    private synchronized void change(@NonNull Callback<TicketEventOrderInfo> change) {
        change.call(order);
        processor.onNext(order);
    }
}
