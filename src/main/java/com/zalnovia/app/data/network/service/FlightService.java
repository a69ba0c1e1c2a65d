/*
 * Declares the Retrofit calls for flight search, booking, confirmation, booking history, saved
 * passengers and schedule details, each returning one parsed response in an RxJava Single. Every
 * call posts to the same absolute path, so the operation is carried only in the form fields or the
 * JSON body. The interface does not insert the command strings declared here, so callers must
 * place them in their parameters or request objects. Search and schedule details are form-encoded
 * and append auth fields from a map, while the other calls send a request object as the body.
 */
package com.zalnovia.app.data.network.service;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.common.AuthRequest;
import com.zalnovia.app.data.network.dto.flight.FlightBookingRequest;
import com.zalnovia.app.data.network.dto.flight.FlightConfirmationRequest;
import com.zalnovia.app.data.network.dto.flight.FlightHistoryDetailsRequest;
import com.zalnovia.app.data.network.dto.flight.FlightPassengerResponse;
import com.zalnovia.app.data.network.dto.flight.HistoryDetailsResponse;
import com.zalnovia.app.data.network.dto.flight.ScheduleInfoResponse;
import com.zalnovia.app.data.network.dto.flight.SearchResponse;
import com.zalnovia.app.models.common.BalanceResponse;
import com.zalnovia.app.models.flight.BookingResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FlightService {

    String COMMAND_SEARCH_FLIGHT = "FlightSchedule";
    String COMMAND_BOOKING = "FlightBooking";
    String COMMAND_BOOKING_CONFIRM = "FlightConfirmBooking";
    String COMMAND_GET_HISTORY_BOOKING = "HistoryBooking";
    String COMMAND_GET_PASSENGERS = "FlightPassengers";
    String COMMAND_SCHEDULE_DETAIL = "FlightScheduleDetail";
    /**
     * Pattern of a four-digit year, two-digit month and two-digit day, joined by hyphens.
     */
    String REQUEST_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The passenger counts are sent as their decimal text, and the map entries are added as extra
     * form fields next to the named ones.
     */
    @NonNull
    @POST("/web/bmb.asp")
    @FormUrlEncoded
    Single<SearchResponse> search(@Field("departure_code") @NonNull String departureCode,
                                               @Field("arrival_code") @NonNull String arrivalCode,
                                               @Field("date") @NonNull String departureDate,
                                               @Field("return_date") @NonNull String returnDate,
                                               @Field("adult") int totalAdult,
                                               @Field("child") int totalChild,
                                               @Field("infant") int totalBaby,
                                               @FieldMap @NonNull Map<String, String> authParams);

    @POST("/web/bmb.asp")
    @NonNull
    Single<BookingResult> booking(@Body FlightBookingRequest flightBookingRequest);

    @POST("/web/bmb.asp")
    @NonNull
    Single<HistoryDetailsResponse> getBookingHistoryInfo(@Body FlightHistoryDetailsRequest request);

    @NonNull
    @POST("/web/bmb.asp")
    Single<BalanceResponse> confirm(@Body FlightConfirmationRequest flightBookingConfirmationDTO);

    @NonNull
    @POST("/web/bmb.asp")
    Single<FlightPassengerResponse.List> getPassengers(@Body AuthRequest authRequest);

    @NonNull
    @POST("/web/bmb.asp")
    @FormUrlEncoded
    Single<ScheduleInfoResponse> getScheduleInfo(@Field("schedule_id") @NonNull String scheduleId,
                                   @FieldMap @NonNull Map<String, String> authParams);
}
