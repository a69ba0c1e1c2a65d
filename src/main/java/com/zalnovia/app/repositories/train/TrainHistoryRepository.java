/*
 * Saves a train booking result together with its status response; the Completable completes or
 * fails when that save ends.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.StatusResponse;
import com.zalnovia.app.models.train.TrainBookingResult;

import io.reactivex.Completable;

public interface TrainHistoryRepository {
    @NonNull
    Completable save(@NonNull TrainBookingResult result, @NonNull StatusResponse statusResponse);
}
