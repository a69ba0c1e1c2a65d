/*
 * Returns the active list of train schedules, whole or filtered by a predicate;
 * setActiveList(isReturn) chooses which list is active.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.train.TrainSchedule;

import io.reactivex.Single;

import java.util.List;

public interface TrainSearchResultActiveRepository {
    @NonNull
    Single<List<TrainSchedule>> getActiveTrains();

    @NonNull
    Single<List<TrainSchedule>> getActiveFilteredTrains(@NonNull FilterPredicate<TrainSchedule> filterPredicate);

    void setActiveList(boolean isReturn);
}
