package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;

/**
 * The flight search form's values; every change is emitted to the subscribers.
 */
public interface SearchParametersRepository {
    @NonNull
    Flowable<SearchParameters> getParams();

    /**
     * Changes a copy of the current values in the callback and emits it.
     */
    void update(@NonNull Callback<SearchParameters> callback);
}
