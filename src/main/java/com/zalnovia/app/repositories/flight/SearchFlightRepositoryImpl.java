/*
 * Stores the result in a volatile field, so a save on one thread is seen by reads on any other.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.SearchFlightResult;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the latest result in memory; before any search, and after clearLatest, it is empty.
 */
@Singleton
public class SearchFlightRepositoryImpl implements SearchFlightRepository {
    @NonNull
    private volatile SearchFlightResult result = new SearchFlightResult(null, null);

    @Inject
    public SearchFlightRepositoryImpl() {
    }

    @NonNull
    @Override
    public Single<SearchFlightResult> getCurrentSearchResult() {
        // fromCallable reads the field at subscription, so a Single obtained before a save still
        // yields the newer result when subscribed.
        return Single.fromCallable(() -> result);
    }

    @Override
    public void saveSearchResult(@NonNull SearchFlightResult result) {
        this.result = result;
    }

    @Override
    public void clearLatest() {
        // The empty result has both parts null.
        result = new SearchFlightResult(null, null);
    }
}
