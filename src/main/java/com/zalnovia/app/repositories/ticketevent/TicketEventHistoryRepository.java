/*
 * Declares storing a booking result and its status response in the history, as a Completable that
 * completes or errors.
 */
package com.zalnovia.app.repositories.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.StatusResponse;
import com.zalnovia.app.models.ticketevent.TicketEventBookingResult;

import io.reactivex.Completable;

public interface TicketEventHistoryRepository {
    @NonNull
    Completable save(@NonNull TicketEventBookingResult result, @NonNull StatusResponse statusResponse);
}
