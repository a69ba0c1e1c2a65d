/*
 * Loads a past flight booking's details by delegating to the network flight repository.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.HistoryDetails;
import com.zalnovia.app.repositories.flight.NetworkFlightRepository;

import io.reactivex.Single;

import javax.inject.Inject;

public class HistoryFlightInteractorImpl implements HistoryFlightInteractor {

    @NonNull
    private final NetworkFlightRepository networkFlightRepository;

    @Inject
    public HistoryFlightInteractorImpl(@NonNull NetworkFlightRepository networkFlightRepository) {
        this.networkFlightRepository = networkFlightRepository;
    }

    @NonNull
    @Override
    public Single<HistoryDetails> loadHistoryDetails(@NonNull String trxId) {
        // Returns the repository's Single unchanged, adding no caching, mapping or thread
        // switching, so errors and timing are the repository's.
        return networkFlightRepository.getHistoryDetails(trxId);
    }
}
