/*
 * Offers the latest result as a Single, with calls to replace it and to clear it.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.SearchFlightResult;

import io.reactivex.Single;

/**
 * The result of the latest search.
 */
public interface SearchFlightRepository {
    @NonNull
    Single<SearchFlightResult> getCurrentSearchResult();

    void saveSearchResult(@NonNull SearchFlightResult result);

    void clearLatest();
}
