package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.BookingResult;
import com.zalnovia.app.models.flight.FlightOrderInfo;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.flight.SearchParameters;

import io.reactivex.Flowable;

/**
 * The order being made; every change is emitted to the subscribers.
 */
public interface FlightOrderRepository {
    @NonNull
    Flowable<FlightOrderInfo> getOrderInfo();

    /**
     * Starts a new order with one empty passenger for each one the search asked for.
     */
    void createNewFlightOrder(@NonNull SearchParameters parameters);

    void addFlight(@NonNull FlightSchedule flight);

    void addReturnFlight(@NonNull FlightSchedule flight);

    void removeFlight();

    void removeReturnFlight();

    void updatePassenger(@NonNull PassengerInfo passenger);

    void saveBookingPreConfirmedInfo(@NonNull BookingResult bookingResult);
}
