/*
 * Declares the ticket event calls in order of use: searching events, booking an order, confirming
 * with the transaction id, the partner transaction id and the amount, and reading the history
 * details by partner transaction id.
 */
package com.zalnovia.app.repositories.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.ticketevent.TicketEventHistoryDetailsResponse;
import com.zalnovia.app.models.common.BalanceResponse;
import com.zalnovia.app.models.ticketevent.SearchTicketEventResult;
import com.zalnovia.app.models.ticketevent.TicketEventBookingResult;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;

import io.reactivex.Single;

public interface NetworkTicketEventRepository {
    @NonNull
    Single<SearchTicketEventResult> search();

    @NonNull
    Single<TicketEventBookingResult> booking(@NonNull TicketEventOrderInfo orderInfo);

    @NonNull
    Single<BalanceResponse> confirm(@NonNull String trxId, @NonNull String partnerTrxId, @NonNull String amount);

    @NonNull
    Single<TicketEventHistoryDetailsResponse> getHistoryDetails(@NonNull String partnerTrxId);
}
