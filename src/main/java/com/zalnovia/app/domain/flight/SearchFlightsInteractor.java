package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import io.reactivex.Single;

public interface SearchFlightsInteractor {
    /**
     * Runs the search with the current parameters; true when flights were found.
     */
    @NonNull
    Single<Boolean> search();
}
