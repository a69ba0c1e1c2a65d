/*
 * Declares Retrofit calls to search ticket events, book, confirm payment and read booking history.
 * Each call sends a caller-built Gson JsonObject as the JSON body and returns one parsed response
 * in an RxJava Single.
 */
package com.zalnovia.app.data.network.service;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.ticketevent.TicketEventHistoryDetailsResponse;
import com.zalnovia.app.data.network.dto.ticketevent.TicketEventSearchResponse;
import com.zalnovia.app.models.common.BalanceResponse;
import com.zalnovia.app.models.ticketevent.TicketEventBookingResult;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TicketEventService {

    String COMMAND_SEARCH_EVENT = "LoketSchedule";
    String COMMAND_BOOKING = "LoketBooking";
    String COMMAND_BOOKING_CONFIRM = "LoketPay";

    String COMMAND_GET_HISTORY_BOOKING = "HistoryLoket";

    String REQUEST_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The path has no leading slash, so it resolves against the base URL's path, unlike the
     * absolute /web/bmb.asp used by the other calls; the fixed Domain-name header is added to
     * every search request.
     */
    @NonNull
    @POST("api/v1/Loket/forwarder")
    @Headers("Domain-name: staging")
    Single<TicketEventSearchResponse> search(@Body @NonNull JsonObject params);

    @NonNull
    @POST("/web/bmb.asp")
    Single<TicketEventBookingResult> booking(@Body @NonNull JsonObject ticketEventBookingRequest);

    @NonNull
    @POST("/web/bmb.asp")
    Single<BalanceResponse> confirm(@Body @NonNull JsonObject ticketEventBookingConfirmationRequestDTO);

    @POST("/web/bmb.asp")
    @NonNull
    Single<TicketEventHistoryDetailsResponse> getBookingHistoryInfo(@Body @NonNull JsonObject request);
}
