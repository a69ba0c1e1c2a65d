/*
 * Turns a booking result and its status response into one history record. The record holds the
 * transaction id, the status message, the total cast to int and two extra entries keyed by name.
 * The extra map is built when save is called. The database write runs only when the Completable is
 * subscribed, and it runs again on every subscription.
 */
package com.zalnovia.app.repositories.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.StatusResponse;
import com.zalnovia.app.models.ticketevent.TicketEventBookingResult;
import com.zalnovia.app.repositories.db.DBHistoryRepository;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Saves a paid ticket booking to the history (type 8), with the partner transaction id the
 * history menu opens its details by.
 */
public class TicketEventHistoryRepositoryImpl implements TicketEventHistoryRepository {

    private static final int HISTORY_TYPE_TICKET_EVENT = 8;

    @NonNull
    private final DBHistoryRepository historyRepository;

    @Inject
    public TicketEventHistoryRepositoryImpl(@NonNull DBHistoryRepository historyRepository) {
        this.historyRepository = historyRepository;
    }

    @NonNull
    @Override
    public Completable save(@NonNull TicketEventBookingResult result, @NonNull StatusResponse statusResponse) {
        Map<String, String> additionalData = new HashMap<>();
        additionalData.put("KEY_TICKETEVENT_PARTNER_TRX_ID", result.getPartnerTrxId());
        // The info joins the event name, ticket type and quantity; for example "Jazz Night", "VIP"
        // and 2 give "Jazz Night - VIP x2".
        additionalData.put("KEY_TICKETEVENT_INFO", result.getEventName() + " - " + result.getTicketType()
                + " x" + result.getQty());
        return Completable.fromAction(() -> historyRepository.save(HISTORY_TYPE_TICKET_EVENT,
                result.getTrxId(), statusResponse.getMessage(), (int) result.getTotal(), null, additionalData));
    }
}
