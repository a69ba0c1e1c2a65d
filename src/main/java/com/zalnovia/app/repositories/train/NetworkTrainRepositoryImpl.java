/*
 * Builds JSON request bodies for train schedule search, booking, payment confirmation and
 * booking-history lookup, and sends each through the TrainService API taken from the injected
 * Retrofit wrapper, returning the reply as a Single. Every request merges in the map that
 * NetworkApiTool.getShortRequestParams returns for a request name. Trip fields are copied from
 * TrainSearchParameters, and dates are rendered by one shared year-month-day formatter. History
 * replies are rebuilt into a TrainHistoryDetails whose train and passenger lists are filled in
 * place, with each passenger going through mapPassengerInfo.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.dto.train.TrainPassengerResponse;
import com.zalnovia.app.data.network.service.TrainService;
import com.zalnovia.app.models.common.BalanceResponse;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.train.SearchTrainResult;
import com.zalnovia.app.models.train.TrainBookingResult;
import com.zalnovia.app.models.train.TrainHistoryDetails;
import com.zalnovia.app.models.train.TrainOrderInfo;
import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.appold.tools.NetworkApiTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class NetworkTrainRepositoryImpl implements NetworkTrainRepository {

  /**
   * Shared by all instances; SimpleDateFormat holds mutable state, so it is only used inside the
   * synchronized getFormattedDate, and Locale.ENGLISH keeps the output independent of the device
   * locale.
   */
  private static final DateFormat REQUEST_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

  @NonNull
  private final RetrofitService retrofit;
  @Nullable
  private List<PassengerInfo> cachedPassengers;

  @Inject
  public NetworkTrainRepositoryImpl(@NonNull RetrofitService retrofit) {
    this.retrofit = retrofit;
  }

  @NonNull
  @Override
  public Single<SearchTrainResult> search(@NonNull TrainSearchParameters trainParameters) {
    // Missing stations are reported as an error emitted by the returned Single rather than thrown,
    // so callers see it in their onError path and no request is sent.
    if (trainParameters.getFromStation() == null || trainParameters.getToStation() == null) {
      return Single.error(new IllegalArgumentException("Airports FROM/TO should not be NULL."));
    }

    String dateFrom = getFormattedDate(trainParameters.getDateOrigin());
    // Without a return trip the return_date field is still sent, as an empty string.
    String dateTo = "";
    if (trainParameters.isReturnAvailable()) {
      dateTo = getFormattedDate(trainParameters.getDateReturn());
    }

    Map<String, String> shortRequestMap = NetworkApiTool.getShortRequestParams("TrainSchedule");

    JsonObject body = new JsonObject();
    body.addProperty("departure_code", trainParameters.getFromStation().getCode());
    body.addProperty("arrival_code", trainParameters.getToStation().getCode());
    body.addProperty("date", dateFrom);
    body.addProperty("return_date", dateTo);
    body.addProperty("adult", trainParameters.getAdultsCount());
    body.addProperty("child", trainParameters.getChildrenCount());
    body.addProperty("infant", trainParameters.getInfantsCount());

    // The shared parameters are added after the trip fields, and addProperty replaces an existing
    // key, so a shared key named like a trip field would win here; booking adds them first, giving
    // the opposite result.
    for (Map.Entry<String, String> entry : shortRequestMap.entrySet()) {
      body.addProperty(entry.getKey(), entry.getValue());
    }
    // Only the departures and returns lists of the reply reach the caller.
    return retrofit.getApi(TrainService.class)
        .search(body)
        .map(response -> new SearchTrainResult(response.getDepartures(), response.getReturns()));
  }

  @NonNull
  @Override
  public Single<TrainBookingResult> booking(@NonNull TrainOrderInfo orderInfo) {
    TrainSearchParameters trainParameters = orderInfo.getTrainParameters();

    JsonArray passengersArray = new JsonArray();
    // Each passenger becomes one JSON object; a null birth or card expiry date is sent as an empty
    // string, and the store-for-future flag is sent as the letter Y or N rather than a boolean.
    for (PassengerInfo passengerInfo : orderInfo.getPassengers()) {
      JsonObject body = new JsonObject();
      body.addProperty("first_name", passengerInfo.getFirstName());
      body.addProperty("last_name", passengerInfo.getLastName());
      body.addProperty("email", passengerInfo.getEmail());
      body.addProperty("phone", passengerInfo.getPhone());
      body.addProperty("primary", passengerInfo.isPrimary());
      body.addProperty("salutation", passengerInfo.getSalutation());
      body.addProperty("type", passengerInfo.getType());
      body.addProperty("birth_date", getFormattedDate(passengerInfo.getBirthDate()));

      body.addProperty("nationality", passengerInfo.getNationality());
      body.addProperty("card_number", passengerInfo.getCardNumber());
      body.addProperty("card_expiry_date", getFormattedDate(passengerInfo.getExpiryDate()));
      body.addProperty("save_data", passengerInfo.isStoreForTheFuture() ? "Y" : "N");

      passengersArray.add(body);
    }

    String dateFrom = getFormattedDate(trainParameters.getDateOrigin());
    String dateTo = "";
    if (trainParameters.isReturnAvailable()) {
      dateTo = getFormattedDate(trainParameters.getDateReturn());
    }

    Map<String, String> shortRequestMap = NetworkApiTool.getShortRequestParams("TrainBooking");

    JsonObject body = new JsonObject();
    // Added before the trip fields, so on a clash of key names the trip fields written below
    // replace these values.
    for (Map.Entry<String, String> entry : shortRequestMap.entrySet()) {
      body.addProperty(entry.getKey(), entry.getValue());
    }

    body.addProperty("departure_code", trainParameters.getFromStation().getCode());
    body.addProperty("arrival_code", trainParameters.getToStation().getCode());
    body.addProperty("date", dateFrom);
    body.addProperty("return_date", dateTo);
    body.addProperty("adult", trainParameters.getAdultsCount());
    body.addProperty("child", trainParameters.getChildrenCount());
    body.addProperty("infant", trainParameters.getInfantsCount());
    body.addProperty("schedule_id", orderInfo.getDepartureTrain().getId());
    body.addProperty("class", orderInfo.getDepartureTrain().getTrainClass());
    body.addProperty("sub_class", orderInfo.getDepartureTrain().getTrainSubClass());
    // Unlike return_date, which is always sent, the three return train fields are left out
    // entirely when there is no return train.
    if (orderInfo.getReturnTrain() != null) {
      body.addProperty("return_schedule_id", orderInfo.getReturnTrain().getId());
      body.addProperty("return_class", orderInfo.getReturnTrain().getTrainClass());
      body.addProperty("return_sub_class", orderInfo.getReturnTrain().getTrainSubClass());
    }
    body.add("passengers", passengersArray);

    // The passenger cache is cleared only when the booking reply succeeds; an error leaves it as
    // it was.
    return retrofit.getApi(TrainService.class).booking(body)
        .doOnSuccess(r -> cachedPassengers = null);
  }

  @Override
  @NonNull
  public Single<BalanceResponse> confirm(@NonNull String trxId, @NonNull String partnerTrxId, @NonNull String amount) {
    // The amount arrives as a string and is sent unchanged, so any number formatting is up to the
    // caller.
    Map<String, String> shortRequestMap = NetworkApiTool.getShortRequestParams("TrainConfirmBooking");
    JsonObject body = new JsonObject();
    for (Map.Entry<String, String> entry : shortRequestMap.entrySet()) {
      body.addProperty(entry.getKey(), entry.getValue());
    }
    body.addProperty("trxid", trxId);
    body.addProperty("partner_trxid", partnerTrxId);
    body.addProperty("amount", amount);
    return retrofit.getApi(TrainService.class).confirm(body);
  }

  @NonNull
  @Override
  public Single<TrainHistoryDetails> getHistoryDetails(@NonNull String orderId) {
    // The given order id is sent as the partner transaction id under partner_trxid.
    Map<String, String> shortRequestMap = NetworkApiTool.getShortRequestParams("HistoryBooking");
    JsonObject body = new JsonObject();
    for (Map.Entry<String, String> entry : shortRequestMap.entrySet()) {
      body.addProperty(entry.getKey(), entry.getValue());
    }
    body.addProperty("partner_trxid", orderId);

    // Builds the details from the reply's scalar fields, appends the reply's train infos, then
    // maps each passenger reply through mapPassengerInfo and appends the resulting list before
    // emitting the same object. The lists returned by getTrainInfos and getPassengerInfos are
    // filled in place, so they must be mutable; an empty passenger list still yields the details,
    // just with no passengers.
    return retrofit.getApi(TrainService.class).getBookingHistoryInfo(body)
        .flatMap(response -> Single.just(new TrainHistoryDetails()
            .setBookingTrxId(response.getBookingTrxId())
            .setTotalPrice(response.getTotalPrice())
            .setBookingDate(response.getBookingDate())
            .setAdultCount(response.getAdultCount())
            .setChildCount(response.getChildCount())
            .setInfantCount(response.getInfantCount())
        )
            .doOnSuccess(historyDetails -> historyDetails.getTrainInfos().addAll(response.getTrainInfos()))
            .flatMap(historyDetails -> Flowable.fromIterable(response.getPassengerInfos())
                .map(this::mapPassengerInfo)
                .toList()
                .doOnSuccess(list -> historyDetails.getPassengerInfos().addAll(list))
                .flatMap(list -> Single.just(historyDetails))
            )
        );
  }

  /**
   * Returns an empty string for null, otherwise the date in year-month-day form; synchronized so
   * this instance never uses the shared formatter from two threads at once.
   */
  private synchronized @NonNull String getFormattedDate(@Nullable Date date) {
    return date == null ? "" : REQUEST_DATE_FORMAT.format(date);
  }

  /**
   * The third constructor argument is true only when the type is exactly the string adult; calling
   * equals on the literal makes a null type give false instead of throwing, and a type such as
   * child also gives false.
   */
  @NonNull
  private PassengerInfo mapPassengerInfo(@NonNull TrainPassengerResponse response) {
    return new PassengerInfo(response.getId(), response.getType(), "adult".equals(response.getType()))
        .setSalutation(response.getSalutation())
        .setLastName(response.getLastName())
        .setFirstName(response.getFirstName())
        .setPhone(response.getPhone())
        .setEmail(response.getEmail())
        .setNationality(response.getNationality())
        .setBirthDate(response.getBirthDate())
        .setCardNumber(response.getCardNumber())
        .setExpiryDate(response.getCardExpiryDate());
  }
}
