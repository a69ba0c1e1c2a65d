/*
 * Holds the latest train search result in memory: a search saves it, screens read it back as a
 * Single, and clearLatest resets it.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.SearchTrainResult;

import io.reactivex.Single;

public interface SearchTrainRepository {
    void clearLatest();

    void saveSearchResult(@NonNull SearchTrainResult result);

    /**
     * The last saved result, empty after clearLatest.
     */
    @NonNull
    Single<SearchTrainResult> getCurrentSearchResult();
}
