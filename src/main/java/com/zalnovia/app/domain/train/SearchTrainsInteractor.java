package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import io.reactivex.Single;

public interface SearchTrainsInteractor {
    /**
     * Searches with the current parameters; true when trains were found for every leg.
     */
    @NonNull
    Single<Boolean> search();
}
