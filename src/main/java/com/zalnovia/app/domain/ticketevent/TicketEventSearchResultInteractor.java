/*
 * Serves the event search results and the current order. It adds an event to the order by its id,
 * and can remove the event or the ticket group from the order again.
 */
package com.zalnovia.app.domain.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface TicketEventSearchResultInteractor {
    @NonNull
    Flowable<List<TicketEventDetail>> getEvent();

    @NonNull
    Single<TicketEventOrderInfo> getOrderInfo();

    @NonNull
    Completable addEventToOrder(@NonNull String eventId);

    void removeEventFromOrder();

    void removeGroupTicketFromOrder();
}
