/*
 * Turns a train booking result and its payment status into a history record. It collects the
 * partner transaction id and a readable route and time summary into a key/value map, then hands
 * that map to the database history repository once the returned Completable is subscribed.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.StatusResponse;
import com.zalnovia.app.models.train.TrainBookingResult;
import com.zalnovia.app.models.train.TrainBookingResultDetails;
import com.zalnovia.app.repositories.db.DBHistoryRepository;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TrainHistoryRepositoryImpl implements TrainHistoryRepository {

  private static final String TRAIN_INFO_FORMAT = "%s (%s) - %s (%s)";
  private static final String TRAIN_TIME_FORMAT = "%s (%s - %s)";

  @NonNull
  private final DBHistoryRepository historyRepository;

  @Inject
  public TrainHistoryRepositoryImpl(@NonNull DBHistoryRepository historyRepository) {
    this.historyRepository = historyRepository;
  }

  /**
   * The map is built at call time, but the save runs only on subscription, and each subscription
   * saves again; the total is narrowed to int by a cast before saving.
   */
  @NonNull
  @Override
  public Completable save(@NonNull TrainBookingResult result, @NonNull StatusResponse statusResponse) {
    Map<String, String> additionalData = new HashMap<>();
    additionalData.put("KEY_TRAIN_PARTNER_TRX_ID", result.getPartnerTrxId());
    // Only the first detail is used. With no details, only the partner transaction id is stored.
    if (!result.getDetails().isEmpty()) {
      TrainBookingResultDetails bookingDetails = result.getDetails().get(0);
      // With placeholders, departure A coded X and arrival B coded Y give A (X) - B (Y).
      additionalData.put("KEY_TRAIN_INFO", String.format(TRAIN_INFO_FORMAT,
          bookingDetails.getDepartureName(), bookingDetails.getDepartureCode(),
          bookingDetails.getArrivalName(), bookingDetails.getArrivalCode()));

      // Date D, departure time T1 and arrival time T2 give D (T1 - T2).
      additionalData.put("KEY_TRAIN_TIME", String.format(TRAIN_TIME_FORMAT,
          bookingDetails.getDate(), bookingDetails.getDepartureTime(), bookingDetails.getArrivalTime()));
    }

    // 7 is the history record type for train bookings
    return Completable.fromAction(() -> historyRepository.save(7,
          result.getTrxId(), statusResponse.getMessage(), (int)result.getTotal(), null, additionalData));
  }
}
