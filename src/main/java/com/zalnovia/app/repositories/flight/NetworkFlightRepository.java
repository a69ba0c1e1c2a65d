/*
 * Declares the flight calls to the server, each returning a Single: search, one flight's info,
 * booking the order, confirming a booking with its ids and amount, saved passengers, and a
 * transaction's history details.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.BalanceResponse;
import com.zalnovia.app.models.flight.BookingResult;
import com.zalnovia.app.models.flight.FlightOrderInfo;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.HistoryDetails;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.flight.SearchFlightResult;
import com.zalnovia.app.models.flight.SearchParameters;

import io.reactivex.Single;

import java.util.List;

public interface NetworkFlightRepository {
    @NonNull
    Single<SearchFlightResult> search(@NonNull SearchParameters parameters);

    @NonNull
    Single<FlightSchedule> getInfo(@NonNull String flightId);

    @NonNull
    Single<BookingResult> booking(@NonNull FlightOrderInfo orderInfo);

    /**
     * The amount is passed as a String, not a number.
     */
    @NonNull
    Single<BalanceResponse> confirm(@NonNull String bookingTrxId, @NonNull String partnerTrxId,
                                    @NonNull String amount);

    /**
     * May be served from the cache that clearSavedPassengers drops.
     */
    @NonNull
    Single<List<PassengerInfo>> getSavedPassengers();

    /** Drops the cached saved passengers: a booking (a train's or an event's too) may add some. */
    void clearSavedPassengers();

    @NonNull
    Single<HistoryDetails> getHistoryDetails(@NonNull String trxId);
}
