/*
 * Shares the train search parameters: getParams streams them, and update changes them in place
 * through a callback.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;

public interface TrainSearchParametersRepository {
    /**
     * The current parameters, then each change.
     */
    @NonNull
    Flowable<TrainSearchParameters> getParams();

    void update(@NonNull Callback<TrainSearchParameters> change);
}
