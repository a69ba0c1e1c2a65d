/*
 * Serves train results and the search parameters, and adds a train to the order or removes it
 * again. The isOutbound flag selects which leg a call works on.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainSchedule;
import com.zalnovia.app.models.train.TrainSearchParameters;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface TrainSearchResultInteractor {
    @NonNull
    Flowable<List<TrainSchedule>> getTrains();

    @NonNull
    Single<TrainSearchParameters> getSearchParameters();

    @NonNull
    Completable addTrainToOrder(@NonNull String type, boolean isOutbound);

    void removeTrainFromOrder(boolean isOutbound);

    void activateResultList(boolean isOutbound);
}
