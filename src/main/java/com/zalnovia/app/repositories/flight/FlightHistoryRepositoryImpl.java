/*
 * Turns a completed flight booking and its status response into a history record, putting route
 * and time text into an extras map and saving through the DB history repository. The extras are
 * built as soon as save is called, but the write itself waits until the returned Completable is
 * subscribed.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.StatusResponse;
import com.zalnovia.app.models.flight.BookingResult;
import com.zalnovia.app.models.flight.BookingResultDetails;
import com.zalnovia.app.repositories.db.DBHistoryRepository;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FlightHistoryRepositoryImpl implements FlightHistoryRepository {
    /**
     * Filled with the date, the departure time and the arrival time, in that order.
     */
    private static final String FLIGHT_TIME_FORMAT = "%s (%s - %s)";
    /**
     * Filled as departure name, departure code, arrival name, arrival code; for example Jakarta,
     * CGK, Denpasar, DPS gives "Jakarta (CGK) - Denpasar (DPS)".
     */
    private static final String FLIGHT_INFO_FORMAT = "%s (%s) - %s (%s)";

    @NonNull
    private final DBHistoryRepository historyRepository;

    @Inject
    public FlightHistoryRepositoryImpl(@NonNull DBHistoryRepository historyRepository) {
        this.historyRepository = historyRepository;
    }

    @NonNull
    @Override
    public Completable save(@NonNull BookingResult bookingResult, @NonNull StatusResponse result) {
        Map<String, String> extras = new HashMap<>();
        extras.put("KEY_FLIGHT_PARTNER_TRX_ID", bookingResult.getPartnerTrxId());

        // Only the first detail entry is described; with no details the map carries just the
        // partner transaction id.
        if (!bookingResult.getDetails().isEmpty()) {
            BookingResultDetails bookingDetails = bookingResult.getDetails().get(0);
            String flightInfo = String.format(FLIGHT_INFO_FORMAT, bookingDetails.getDepartureName(),
                    bookingDetails.getDepartureCode(), bookingDetails.getArrivalName(),
                    bookingDetails.getArrivalCode());
            extras.put("KEY_FLIGHT_INFO", flightInfo);

            String flightTime = String.format(FLIGHT_TIME_FORMAT, bookingDetails.getDate(),
                    bookingDetails.getDepartureTime(), bookingDetails.getArrivalTime());
            extras.put("KEY_FLIGHT_TIME", flightTime);
        }

        // 6 is the history type for flight bookings
        return Completable.fromAction(() ->
                historyRepository.save(6, bookingResult.getTrxId(),
                        result.getMessage(), (int) bookingResult.getTotal(), null, extras));
    }

}
