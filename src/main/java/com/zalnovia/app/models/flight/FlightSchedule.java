/*
 * Holds one flight search result mapped by Gson through the SerializedName keys: prices per
 * passenger type, departure and arrival, stops, and a list of FlightInfo legs. Field initializers
 * give empty strings, zero prices and an empty list, which stay in place when a key is absent from
 * the JSON. getDurationInSec works out the total trip time from the legs and caches it.
 */
package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlightSchedule {

  @SerializedName("schedule_id")
  @NonNull
  private String id = "";
  @SerializedName("name")
  @NonNull
  private String airlineName = "";
  @SerializedName("price_adult")
  private long priceAdult = 0;
  @SerializedName("price_infant")
  private long priceInfant = 0;
  @SerializedName("price_child")
  private long priceChild = 0;
  @SerializedName("departure_date")
  @NonNull
  private String departureDate = "";
  @SerializedName("departure_time")
  @NonNull
  private String departureTime = "";
  @SerializedName("arrival_date")
  @NonNull
  private String arrivalDate = "";
  @SerializedName("arrival_time")
  @NonNull
  private String arrivalTime = "";
  @SerializedName("flight_number")
  @NonNull
  private String flightNumber = "";
  @SerializedName("info")
  @NonNull
  private List<FlightInfo> flights = new ArrayList<>();
  @SerializedName("international")
  private boolean international;

  @SerializedName("stop")
  @NonNull
  private String stopInfo = "";

  @SerializedName("full_via")
  @NonNull
  private String description = "";

  @SerializedName("duration")
  @NonNull
  private String duration = "";

  /**
   * Null means not yet computed; it is set on the first getDurationInSec call and never cleared,
   * so later changes to the legs list are not reflected.
   */
  @Nullable
  private Long durationInSecCache;

  private static final int SEC_IN_MIN = 60;
  private static final int SEC_IN_HOUR = 60 * SEC_IN_MIN;

  @NonNull
  public String getId() {
    return id;
  }

  @NonNull
  public String getAirlineName() {
    return airlineName;
  }

  public long getPriceAdult() {
    return priceAdult;
  }

  public long getPriceInfant() {
    return priceInfant;
  }

  public long getPriceChild() {
    return priceChild;
  }

  @Nullable
  public String getDepartureDate() {
    return departureDate;
  }

  @NonNull
  public String getDepartureTime() {
    return departureTime;
  }

  @Nullable
  public String getArrivalDate() {
    return arrivalDate;
  }

  @NonNull
  public String getArrivalTime() {
    return arrivalTime;
  }

  @NonNull
  public String getFlightNumber() {
    return flightNumber;
  }

  @NonNull
  public List<FlightInfo> getFlights() {
    return flights;
  }

  @NonNull
  public String getStopInfo() {
    return stopInfo;
  }

  @NonNull
  public String getDescription() {
    return description;
  }

  @NonNull
  public String getDuration() {
    return duration;
  }

  public long getDurationInSec() {
    if (durationInSecCache != null) {
      return durationInSecCache;
    }

    // Sums each leg's flight time and transit wait: a leg whose getDurationTime returns 7200, with
    // a transit of 1 h 30 m, adds 7200 + 3600 + 1800 = 10800 seconds.
    long time = 0;
    for (FlightInfo info : getFlights()) {
      time += info.getDurationTime() +
          info.getTransitDurationHour() * SEC_IN_HOUR +
          info.getTransitDurationMinute() * SEC_IN_MIN;
    }

    // An empty leg list yields 0, which is cached like any other total.
    durationInSecCache = time;
    return time;
  }

  public boolean isInternational() {
    return international;
  }
}
