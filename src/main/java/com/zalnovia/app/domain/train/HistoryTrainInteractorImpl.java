/*
 * Serves train history details by passing the partner transaction id to the network train
 * repository and returning its Single as it is.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainHistoryDetails;
import com.zalnovia.app.repositories.train.NetworkTrainRepository;

import io.reactivex.Single;

import javax.inject.Inject;

public class HistoryTrainInteractorImpl implements HistoryTrainInteractor {
    @NonNull
    private final NetworkTrainRepository networkRepository;

    @Inject
    public HistoryTrainInteractorImpl(@NonNull NetworkTrainRepository networkRepository) {
        this.networkRepository = networkRepository;
    }

    @NonNull
    @Override
    public Single<TrainHistoryDetails> loadHistoryDetails(@NonNull String partnerTrxId) {
        // No mapping is needed here, because the repository already yields TrainHistoryDetails,
        // the type this interface promises.
        return networkRepository.getHistoryDetails(partnerTrxId);
    }
}
