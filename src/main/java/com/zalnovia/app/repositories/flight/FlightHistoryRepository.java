/*
 * Declares one save call that takes a BookingResult and its StatusResponse and returns a
 * Completable.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.StatusResponse;
import com.zalnovia.app.models.flight.BookingResult;

import io.reactivex.Completable;

public interface FlightHistoryRepository {
    /**
     * Records a paid booking in the history.
     */
    @NonNull
    Completable save(@NonNull BookingResult bookingResult, @NonNull StatusResponse result);
}
