package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.HistoryDetails;

import io.reactivex.Single;

public interface HistoryFlightInteractor {
    /**
     * The paid booking with this transaction id, from the server.
     */
    @NonNull
    Single<HistoryDetails> loadHistoryDetails(@NonNull String trxId);
}
