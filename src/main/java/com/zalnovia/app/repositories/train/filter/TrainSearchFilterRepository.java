package com.zalnovia.app.repositories.train.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.train.TrainSchedule;

import io.reactivex.Flowable;

public interface TrainSearchFilterRepository {
    /**
     * The filter applied to the result list, then each change.
     */
    @NonNull
    Flowable<FilterPredicate<TrainSchedule>> getFilter();

    void clearFilters();
}
