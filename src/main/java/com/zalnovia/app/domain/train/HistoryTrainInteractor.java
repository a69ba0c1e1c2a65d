/*
 * Fetches the details of one past train booking by its partner transaction id.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainHistoryDetails;

import io.reactivex.Single;

public interface HistoryTrainInteractor {
    @NonNull
    Single<TrainHistoryDetails> loadHistoryDetails(@NonNull String partnerTrxId);
}
