/*
 * Links the active ticket-event list to the order being built. It exposes the active events and
 * the order snapshot, and it adds a chosen event to the order or removes the event or ticket group
 * from it. Events are looked up by id in the list that TicketEventSearchResultActiveRepository
 * returns.
 */
package com.zalnovia.app.domain.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;
import com.zalnovia.app.repositories.ticketevent.TicketEventOrderRepository;
import com.zalnovia.app.repositories.ticketevent.TicketEventSearchResultActiveRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class TicketEventSearchResultInteractorImpl implements TicketEventSearchResultInteractor {

    @NonNull
    private final TicketEventSearchResultActiveRepository ticketEventRepository;
    @NonNull
    private final TicketEventOrderRepository orderRepository;

    @Inject
    public TicketEventSearchResultInteractorImpl(@NonNull TicketEventSearchResultActiveRepository
                                                         ticketEventRepository,
                                                 @NonNull TicketEventOrderRepository orderRepository) {
        this.ticketEventRepository = ticketEventRepository;
        this.orderRepository = orderRepository;
    }

    @NonNull
    @Override
    public Flowable<List<TicketEventDetail>> getEvent() {
        // Exposes the active-event source as a Flowable, so it emits that source's single list at
        // most once.
        return ticketEventRepository.getActiveEvent()
                .toFlowable();
    }

    @NonNull
    @Override
    public Single<TicketEventOrderInfo> getOrderInfo() {
        // Returns the current order snapshot. firstOrError fails if the order stream completes
        // without emitting.
        return orderRepository.getOrderInfo()
                .firstOrError();
    }

    @NonNull
    @Override
    public Completable addEventToOrder(@NonNull String eventId) {
        // Loads the active events and adds the one whose id matches. With no match, it completes
        // without changing the order.
        return ticketEventRepository.getActiveEvent()
                .doOnSuccess(event -> addSelectedEventToOrder(eventId, event))
                .ignoreElement();
    }

    @Override
    public void removeEventFromOrder() {
        orderRepository.removeEvent();
    }

    private void addSelectedEventToOrder(@NonNull String eventId, @NonNull List<TicketEventDetail> eventList) {
        // The loop stops at the first id match, so a duplicated id adds only one event. For
        // example, ids [A, B, B] with eventId B add only the second entry.
        for (TicketEventDetail event : eventList) {
            if (event.getIdEvent().equals(eventId)) {
                orderRepository.addEvent(event);
                break;
            }
        }
    }

    @Override
    public void removeGroupTicketFromOrder() {
        orderRepository.removeGroupTicket();
    }
}
