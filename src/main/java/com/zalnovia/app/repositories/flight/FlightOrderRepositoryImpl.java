/*
 * Holds the flight order being made in a BehaviorProcessor, so each subscriber gets the current
 * order at once and then every later one. Changes go through update, which edits a copy() of the
 * current order and emits it, while createNewFlightOrder emits a fresh order built from the search
 * counts. Both are synchronized on this instance, so two changes cannot read the same old order
 * and lose each other's edit.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.BookingResult;
import com.zalnovia.app.models.flight.FlightOrderInfo;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FlightOrderRepositoryImpl implements FlightOrderRepository {
    /**
     * Starts with an empty FlightOrderInfo, so getValue in update always has an order to copy.
     */
    @NonNull
    private final BehaviorProcessor<FlightOrderInfo> order =
            BehaviorProcessor.createDefault(new FlightOrderInfo());

    @Inject
    public FlightOrderRepositoryImpl() {
    }

    @NonNull
    @Override
    public Flowable<FlightOrderInfo> getOrderInfo() {
        // A slow subscriber skips to the latest order rather than buffering each one.
        return order.onBackpressureLatest();
    }

    /**
     * Passenger ids are the type and its number ("adult_1"); the first adult is the contact.
     */
    @Override
    public synchronized void createNewFlightOrder(@NonNull SearchParameters parameters) {
        // For example, 2 adults, 1 child and 0 infants give adult_1 (the contact), adult_2 and
        // child_1. A count of 0 adds none of that type.
        List<PassengerInfo> passengers = new ArrayList<>();
        for (int i = 1; i <= parameters.getAdultsCount(); i++) {
            passengers.add(new PassengerInfo("adult_" + i, "adult", i == 1));
        }
        for (int i = 1; i <= parameters.getChildrenCount(); i++) {
            passengers.add(new PassengerInfo("child_" + i, "child", false));
        }
        for (int i = 1; i <= parameters.getInfantsCount(); i++) {
            passengers.add(new PassengerInfo("infant_" + i, "infant", false));
        }
        // Emits a new order built from these passengers, not a change to the current one.
        order.onNext(new FlightOrderInfo(passengers));
    }

    @Override
    public void addFlight(@NonNull FlightSchedule flight) {
        update(info -> info.setDepartureFlight(flight));
    }

    @Override
    public void addReturnFlight(@NonNull FlightSchedule flight) {
        update(info -> info.setReturnFlight(flight));
    }

    @Override
    public void removeFlight() {
        update(info -> info.setDepartureFlight(null));
    }

    @Override
    public void removeReturnFlight() {
        update(info -> info.setReturnFlight(null));
    }

    @Override
    public void updatePassenger(@NonNull PassengerInfo passenger) {
        update(info -> {
            List<PassengerInfo> passengers = info.getPassengers();
            for (int i = 0; i < passengers.size(); i++) {
                // Every passenger with a matching id is replaced. With no match the list is left
                // as it is, though a new order is still emitted.
                if (passengers.get(i).getId().equals(passenger.getId())) {
                    passengers.set(i, passenger);
                }
            }
        });
    }

    @Override
    public void saveBookingPreConfirmedInfo(@NonNull BookingResult bookingResult) {
        update(info -> info.setBookingPreConfirmedResult(bookingResult));
    }

    private synchronized void update(@NonNull Callback<FlightOrderInfo> callback) {
        FlightOrderInfo changed = order.getValue().copy();
        callback.call(changed);
        order.onNext(changed);
    }
}
