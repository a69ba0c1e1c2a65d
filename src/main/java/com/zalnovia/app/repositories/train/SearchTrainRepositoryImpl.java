/*
 * Keeps the latest train search result in one field of a singleton, so every injected user sees
 * the same value.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.SearchTrainResult;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SearchTrainRepositoryImpl implements SearchTrainRepository {

    /**
     * volatile so that a save on one thread is seen by reads on other threads.
     */
    @NonNull
    private volatile SearchTrainResult latest = SearchTrainResult.EMPTY;

    @Inject
    public SearchTrainRepositoryImpl() {
    }

    @Override
    public void clearLatest() {
        latest = SearchTrainResult.EMPTY;
    }

    @Override
    public void saveSearchResult(@NonNull SearchTrainResult result) {
        latest = result;
    }

    @NonNull
    @Override
    public Single<SearchTrainResult> getCurrentSearchResult() {
        // The field is read when the Single is subscribed, not when it is built.
        return Single.fromCallable(() -> latest);
    }
}
