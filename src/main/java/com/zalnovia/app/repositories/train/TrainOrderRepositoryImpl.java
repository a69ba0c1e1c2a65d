/*
 * Holds one train order in memory for the singleton's life. createNewTrainOrder builds it from the
 * search parameters with placeholder passengers; the add, remove, update and save methods then
 * mutate that same object through change, which emits it again. Subscribers to getOrderInfo get
 * the latest order first and then each mutation. Both writers are synchronized on this instance,
 * so a mutation and its emission run together, and before the first createNewTrainOrder every
 * mutation is dropped.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.train.TrainBookingResult;
import com.zalnovia.app.models.train.TrainOrderInfo;
import com.zalnovia.app.models.train.TrainSchedule;
import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the order being made in memory; every change is emitted again.
 */
@Singleton
public class TrainOrderRepositoryImpl implements TrainOrderRepository {

    /**
     * A BehaviorProcessor replays the last order to each new subscriber; toSerialized serializes
     * onNext calls coming from several threads.
     */
    @NonNull
    private final FlowableProcessor<TrainOrderInfo> processor =
            BehaviorProcessor.<TrainOrderInfo>create().toSerialized();
    /**
     * Null until createNewTrainOrder runs; while it is null, change skips every mutation.
     */
    @Nullable
    private TrainOrderInfo order;

    @Inject
    public TrainOrderRepositoryImpl() {
    }

    @Override
    public synchronized void createNewTrainOrder(@NonNull TrainSearchParameters parameters) {
        TrainOrderInfo newOrder = new TrainOrderInfo(parameters);
        // Passengers are added straight into the order's own list, so the list that getPassengers
        // returns must accept add.
        List<PassengerInfo> passengers = newOrder.getPassengers();
        // The first adult is the primary passenger, whose contacts are asked for.
        for (int i = 0; i < parameters.getAdultsCount(); i++) {
            // Ids are kind plus index: 2 adults and 1 child give adult-0, adult-1 and child-0, and
            // only adult-0 is primary. updatePassenger matches on these ids.
            passengers.add(new PassengerInfo("adult-" + i, "adult", i == 0));
        }
        for (int i = 0; i < parameters.getChildrenCount(); i++) {
            passengers.add(new PassengerInfo("child-" + i, "child", false));
        }
        for (int i = 0; i < parameters.getInfantsCount(); i++) {
            passengers.add(new PassengerInfo("infant-" + i, "infant", false));
        }
        order = newOrder;
        // Replaces any earlier order; subscribers switch to the new one and later mutations touch
        // only it.
        processor.onNext(newOrder);
    }

    @NonNull
    @Override
    public Flowable<TrainOrderInfo> getOrderInfo() {
        return processor;
    }

    @Override
    public void addTrain(@NonNull TrainSchedule train) {
        change(info -> info.setDepartureTrain(train));
    }

    @Override
    public void addReturnTrain(@NonNull TrainSchedule train) {
        change(info -> info.setReturnTrain(train));
    }

    @Override
    public void removeTrain() {
        change(info -> info.setDepartureTrain(null));
    }

    @Override
    public void removeReturnTrain() {
        change(info -> info.setReturnTrain(null));
    }

    @Override
    public void updatePassenger(@NonNull PassengerInfo passenger) {
        // Every passenger with a matching id is replaced; with no match the list is unchanged, yet
        // the order is still emitted again.
        change(info -> {
            List<PassengerInfo> passengers = info.getPassengers();
            for (int i = 0; i < passengers.size(); i++) {
                if (passengers.get(i).getId().equals(passenger.getId())) {
                    passengers.set(i, passenger);
                }
            }
        });
    }

    @Override
    public void saveBookingPreConfirmedInfo(@NonNull TrainBookingResult result) {
        change(info -> info.setBookingPreConfirmedResult(result));
    }

    private synchronized void change(@NonNull Callback<TrainOrderInfo> change) {
        if (order != null) {
            change.call(order);
            // The same instance is emitted each time, so subscribers get an object they may
            // already hold, now changed.
            processor.onNext(order);
        }
    }
}
