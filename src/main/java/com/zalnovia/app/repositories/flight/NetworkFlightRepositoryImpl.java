/*
 * Sends flight search, schedule detail, booking, confirmation, saved-passenger and booking-history
 * requests through the FlightService Retrofit API, turning app models into request DTOs and
 * responses back into models. Each request body is passed to NetworkApiTool.setShortRequestParams
 * with an operation name before it is sent, while search and getInfo pass getShortRequestParams as
 * an argument instead. Dates go out as year-month-day text through one shared formatter. Saved
 * passengers are cached in memory after the first fetch, and a successful booking or
 * clearSavedPassengers drops that cache.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.dto.common.AuthRequest;
import com.zalnovia.app.data.network.dto.flight.FlightBookingRequest;
import com.zalnovia.app.data.network.dto.flight.FlightBookingRequestPassenger;
import com.zalnovia.app.data.network.dto.flight.FlightConfirmationRequest;
import com.zalnovia.app.data.network.dto.flight.FlightHistoryDetailsRequest;
import com.zalnovia.app.data.network.dto.flight.FlightPassengerResponse;
import com.zalnovia.app.data.network.dto.flight.ScheduleInfoResponse;
import com.zalnovia.app.data.network.service.FlightService;
import com.zalnovia.app.models.common.BalanceResponse;
import com.zalnovia.app.models.flight.BookingResult;
import com.zalnovia.app.models.flight.FlightInfo;
import com.zalnovia.app.models.flight.FlightOrderInfo;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.HistoryDetails;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.flight.SearchFlightResult;
import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class NetworkFlightRepositoryImpl implements NetworkFlightRepository {
    /**
     * Static, so every instance shares it; SimpleDateFormat keeps mutable state, which is why
     * formatting goes through the synchronized getFormattedDate.
     */
    private final static DateFormat REQUEST_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @NonNull
    private final RetrofitService retrofit;

    @Nullable
    private List<PassengerInfo> cachedPassengers;

    @Inject
    public NetworkFlightRepositoryImpl(@NonNull RetrofitService retrofit){
        this.retrofit = retrofit;
    }

    @NonNull
    @Override
    public Single<SearchFlightResult> search(@NonNull SearchParameters parameters) {
        // Missing airports are reported as a Single error rather than thrown, so callers see the
        // failure in the stream.
        if (parameters.getFromAirport() == null || parameters.getToAirport() == null)
            return Single.error(new IllegalArgumentException("Airports FROM/TO should not be NULL."));

        String departureDate = getFormattedDate(parameters.getDateOrigin());
        // A one-way search sends an empty string for the return date, and a missing date also
        // formats to empty.
        String returnDate = parameters.isReturnAvailable() ?
                getFormattedDate(parameters.getDateReturn()) : "";

        // The departure and return lists from the response go straight into the result model.
        return this.retrofit.getApi(FlightService.class)
                .search(parameters.getFromAirport().getCode(), parameters.getToAirport().getCode(), departureDate,
                        returnDate, parameters.getAdultsCount(), parameters.getChildrenCount(),
                        parameters.getInfantsCount(), NetworkApiTool.getShortRequestParams("FlightSchedule"))
                .map(searchResponse -> new SearchFlightResult(searchResponse.getDepartures(),
                        searchResponse.getReturns()));
    }

    @NonNull
    @Override
    public Single<FlightSchedule> getInfo(@NonNull String flightId) {
        return this.retrofit.getApi(FlightService.class)
                .getScheduleInfo(flightId, NetworkApiTool.getShortRequestParams("FlightScheduleDetail"))
                .map(ScheduleInfoResponse::getSchedule);
    }

    @NonNull
    @Override
    public Single<BookingResult> booking(@NonNull FlightOrderInfo orderInfo) {
        FlightBookingRequest request = new FlightBookingRequest();

        // Without a departure flight or any of its segments, the request gets no departure fields
        // but is still sent.
        if (orderInfo.getDepartureFlight() != null && !orderInfo.getDepartureFlight().getFlights().isEmpty()) {
            List<FlightInfo> departureFlights = orderInfo.getDepartureFlight().getFlights();
            // The first segment gives the origin city and date, and the last gives the final
            // arrival city; for legs CGK to SIN then SIN to NRT the request carries CGK and NRT.
            FlightInfo departureFlight = departureFlights.get(0);
            FlightInfo arrivalFlight = departureFlights.get(departureFlights.size() - 1);

            request.setDepartureScheduleId(orderInfo.getDepartureFlight().getId())
                    .setDepartureFlightNumber(orderInfo.getDepartureFlight().getFlightNumber())
                    .setDepartureCode(departureFlight.getDepartureCityCode())
                    .setDepartureDate(getFormattedDate(departureFlight.getDepartureDate()))
                    .setArrivalCode(arrivalFlight.getArrivalCityCode());
        }

        if (orderInfo.getReturnFlight() != null && !orderInfo.getReturnFlight().getFlights().isEmpty()) {
            // Only the first return segment is read, to get the return date.
            FlightInfo returnFlight = orderInfo.getReturnFlight().getFlights().get(0);
            request.setReturnDate(getFormattedDate(returnFlight.getDepartureDate()))
                    .setReturnScheduleId(orderInfo.getReturnFlight().getId())
                    .setReturnFlightNumber(orderInfo.getReturnFlight().getFlightNumber());
        }

        // Each passenger is added to the request and counted by type in addPassenger.
        for (PassengerInfo passenger : orderInfo.getPassengers())
            addPassenger(passenger, request);

        NetworkApiTool.setShortRequestParams("FlightBooking", request);

        // A successful booking drops the passenger cache, so the next getSavedPassengers call asks
        // the server again instead of returning the list held from before; a failed booking leaves
        // the cache alone.
        return retrofit.getApi(FlightService.class).booking(request)
                .doOnSuccess(result -> cachedPassengers = null);
    }

    @NonNull
    @Override
    public Single<BalanceResponse> confirm(@NonNull String bookingTrxId, @NonNull String partnerTrxId,
                                           @NonNull String amount) {
        FlightConfirmationRequest request = new FlightConfirmationRequest()
                .setTrxId(bookingTrxId)
                .setPartnerTrxId(partnerTrxId)
                .setAmount(amount);
        // The amount is sent as the caller's string, with no formatting here.
        NetworkApiTool.setShortRequestParams("FlightConfirmBooking", request);
        return this.retrofit.getApi(FlightService.class).confirm(request);
    }

    @NonNull
    @Override
    public Single<List<PassengerInfo>> getSavedPassengers() {
        // The cache check runs when this method is called, not on subscription, and it returns the
        // cached list object itself.
        if (cachedPassengers != null) return Single.just(cachedPassengers);

        AuthRequest body = new AuthRequest();
        NetworkApiTool.setShortRequestParams("FlightPassengers", body);

        // Flattens the response so each entry is mapped on its own, then toList gathers them back
        // in order; only a successful result is cached, so after an error the next call tries
        // again.
        return retrofit.getApi(FlightService.class)
                .getPassengers(body)
                .flatMapPublisher(Flowable::fromIterable)
                .map(this::mapPassengerInfo)
                .toList()
                .doOnSuccess(list -> cachedPassengers = list);
    }

    @Override
    public void clearSavedPassengers() {
        // The next getSavedPassengers call will fetch from the server.
        cachedPassengers = null;
    }

    @NonNull
    @Override
    public Single<HistoryDetails> getHistoryDetails(@NonNull String trxId) {
        FlightHistoryDetailsRequest request = new FlightHistoryDetailsRequest().setTrxId(trxId);
        NetworkApiTool.setShortRequestParams("HistoryBooking", request);
        // Copies the response's scalar fields into a new HistoryDetails and appends its flight
        // infos, then maps each passenger entry and appends those too; the Single emits that same
        // details object, and an empty passenger list still yields it.
        return retrofit.getApi(FlightService.class).getBookingHistoryInfo(request)
                .flatMap(result -> Single.just(new HistoryDetails()
                        .setBookingTrxId(result.getBookingTrxId())
                        .setTotalPrice(result.getTotalPrice())
                        .setBookingDate(result.getBookingDate())
                        .setAdultCount(result.getAdultCount())
                        .setChildCount(result.getChildCount())
                        .setInfantCount(result.getInfantCount())
                ).doOnSuccess(details -> details.getFlightInfos().addAll(result.getFlightInfos()))
                .flatMap(details -> Flowable.fromIterable(result.getPassengerInfos())
                        .map(this::mapPassengerInfo)
                        .toList()
                        .doOnSuccess(info -> details.getPassengerInfos().addAll(info))
                        .flatMap(info -> Single.just(details))));
    }

    @NonNull
    private synchronized String getFormattedDate(@Nullable Date date){
        // A null date becomes an empty string rather than failing, for example for a passenger
        // with no card expiry date.
        return date == null ? "" : REQUEST_DATE_FORMAT.format(date);
    }

    private void addPassenger(@NonNull PassengerInfo passenger, @NonNull FlightBookingRequest flightRequest) {
        // Boolean flags go out as text, primary as "true" or "false" and save-for-later as "Y" or
        // "N"; both dates pass through getFormattedDate.
        FlightBookingRequestPassenger bookingRequest = new FlightBookingRequestPassenger()
                .setLastName(passenger.getLastName())
                .setFirstName(passenger.getFirstName())
                .setBirthDate(getFormattedDate(passenger.getBirthDate()))
                .setEmail(passenger.getEmail())
                .setPhone(passenger.getPhone())
                .setIsPrimary(String.valueOf(passenger.isPrimary()))
                .setSalutation(passenger.getSalutation())
                .setType(passenger.getType())
                .setIsSaveData(passenger.isStoreForTheFuture() ? "Y" : "N")
                .setCardNumber(passenger.getCardNumber())
                .setCardExpityDate(getFormattedDate(passenger.getExpiryDate()))
                .setNationality(passenger.getNationality());

        // Types other than adult, child or infant are still added to the passenger list but raise
        // none of the three counters.
        if (passenger.getType().equals("adult"))
            flightRequest.increaseAdult();
        else if (passenger.getType().equals("child"))
            flightRequest.increaseChild();
        else if (passenger.getType().equals("infant"))
            flightRequest.increaseInfant();

        flightRequest.getPassengers().add(bookingRequest);
    }

    @NonNull
    private PassengerInfo mapPassengerInfo(@NonNull FlightPassengerResponse response) {
        // The third argument is true only for type "adult"; calling equals on the literal keeps a
        // null type from throwing.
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
