/*
 * Fetches the details of one past ticket-event purchase, looked up by its partner transaction id.
 */
package com.zalnovia.app.domain.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.ticketevent.TicketEventHistoryDetailsResponse;

import io.reactivex.Single;

public interface HistoryTicketEventInteractor {
    @NonNull
    Single<TicketEventHistoryDetailsResponse> loadHistoryDetails(@NonNull String partnerTrxId);
}
