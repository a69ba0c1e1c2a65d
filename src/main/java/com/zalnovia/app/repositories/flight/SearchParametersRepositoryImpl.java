/*
 * Keeps the form values in a BehaviorProcessor that starts from a default SearchParameters and
 * hands each subscriber the current values first.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SearchParametersRepositoryImpl implements SearchParametersRepository {
    @NonNull
    private final BehaviorProcessor<SearchParameters> params =
            BehaviorProcessor.createDefault(new SearchParameters());

    @Inject
    public SearchParametersRepositoryImpl() {
    }

    @NonNull
    @Override
    public Flowable<SearchParameters> getParams() {
        // A subscriber that falls behind gets only the latest values.
        return params.onBackpressureLatest();
    }

    @Override
    public synchronized void update(@NonNull Callback<SearchParameters> callback) {
        SearchParameters changed = params.getValue().copy();
        callback.call(changed);
        params.onNext(changed);
    }
}
