package com.zalnovia.app.repositories.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.ticketevent.GroupTicketInfo;
import com.zalnovia.app.models.ticketevent.TicketEventBookingResult;
import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;

import io.reactivex.Flowable;

public interface TicketEventOrderRepository {
    /**
     * The current order, then each change.
     */
    @NonNull
    Flowable<TicketEventOrderInfo> getOrderInfo();

    void addEvent(@NonNull TicketEventDetail event);

    void removeEvent();

    /**
     * Chooses the ticket type and quantity; the order gets one passenger (ticket holder) per
     * ticket, the ones filled in so far first.
     */
    void addGroupTicket(@NonNull GroupTicketInfo groupTicket);

    void removeGroupTicket();

    void updatePassenger(@NonNull PassengerInfo passenger);

    void saveBookingPreConfirmedInfo(@NonNull TicketEventBookingResult result);
}
