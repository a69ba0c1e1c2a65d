/*
 * Holds one mutable TrainSearchParameters object, created with the singleton and published through
 * a BehaviorProcessor that starts with it. update mutates it under a lock and then emits that same
 * instance, so every subscriber holds the one object.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the train search form in memory for the app's life.
 */
@Singleton
public class TrainSearchParametersRepositoryImpl implements TrainSearchParametersRepository {

    @NonNull
    private final TrainSearchParameters parameters = new TrainSearchParameters();
    @NonNull
    private final FlowableProcessor<TrainSearchParameters> processor =
            BehaviorProcessor.createDefault(parameters).toSerialized();

    @Inject
    public TrainSearchParametersRepositoryImpl() {
    }

    @NonNull
    @Override
    public Flowable<TrainSearchParameters> getParams() {
        return processor;
    }

    @Override
    public void update(@NonNull Callback<TrainSearchParameters> change) {
        // The lock is the parameters object itself, so two update calls never run their callbacks
        // at once.
        synchronized (parameters) {
            change.call(parameters);
        }
        // Emitted after the lock is released; because it is the same instance, subscribers read
        // whatever state it has at that moment.
        processor.onNext(parameters);
    }
}
