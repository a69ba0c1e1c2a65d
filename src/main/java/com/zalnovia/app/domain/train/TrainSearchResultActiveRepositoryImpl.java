/*
 * Chooses which list of the current search result, outbound or return, is active. A boolean flag
 * in the shared memory repository selects the list: setActiveList writes it and getActiveTrains
 * reads it whenever a result is read, so the flag must be set before reading for the change to
 * apply. getActiveFilteredTrains narrows that same list with a filter predicate.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.train.TrainSchedule;
import com.zalnovia.app.repositories.common.MemoryRepository;
import com.zalnovia.app.repositories.train.SearchTrainRepository;
import com.zalnovia.app.repositories.train.TrainSearchResultActiveRepository;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class TrainSearchResultActiveRepositoryImpl implements TrainSearchResultActiveRepository {
    /**
     * A private Object instance used as the key equals only itself, so no other key in the memory
     * repository can collide with it.
     */
    private static final Object ACTIVE_RETURN_TRAIN_KEY = new Object();
    @NonNull
    private final MemoryRepository memoryRepository;
    @NonNull
    private final SearchTrainRepository searchTrainRepository;

    @Inject
    public TrainSearchResultActiveRepositoryImpl(@NonNull final MemoryRepository memoryRepository,
                                                 @NonNull final SearchTrainRepository searchTrainRepository) {
        this.memoryRepository = memoryRepository;
        this.searchTrainRepository = searchTrainRepository;
    }

    @NonNull
    @Override
    public Single<List<TrainSchedule>> getActiveTrains() {
        return searchTrainRepository.getCurrentSearchResult().map(schedules -> {
            // Defaults to false, so the outbound list is active until setActiveList(true) is
            // called. The flag is read when the result arrives, not when the Single is built.
            boolean isReturn = memoryRepository.get(ACTIVE_RETURN_TRAIN_KEY, false);
            return isReturn ? schedules.getReturnTrains() : schedules.getTrains();
        });
    }

    @NonNull
    @Override
    public Single<List<TrainSchedule>> getActiveFilteredTrains(@NonNull final FilterPredicate<TrainSchedule> filterPredicate) {
        // Keeps the active list's order; if nothing passes the predicate, the result is an empty
        // list, not an error.
        return getActiveTrains()
                .flatMapPublisher(Flowable::fromIterable)
                .filter(trainSchedule -> filterPredicate.apply(trainSchedule))
                .toList();
    }

    @Override
    public void setActiveList(final boolean isReturn) {
        memoryRepository.put(ACTIVE_RETURN_TRAIN_KEY, isReturn);
    }
}
