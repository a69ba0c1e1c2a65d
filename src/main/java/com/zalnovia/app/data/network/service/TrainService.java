/*
 * Declares Retrofit calls for train search, booking, confirmation and booking history, plus five
 * product queries, each returning one parsed response in an RxJava Single. The train calls post to
 * the absolute /web/bmb.asp path, while the product queries post to a relative path resolved
 * against the base URL and carry a fixed Domain-name header. Search exists twice: one overload
 * takes a caller-built JsonObject body, and the other sends form-encoded fields with auth entries
 * from a map; both yield TrainSearchResponse.
 */
package com.zalnovia.app.data.network.service;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.train.TrainHistoryDetailsResponse;
import com.zalnovia.app.data.network.dto.train.TrainSearchResponse;
import com.zalnovia.app.models.common.BalanceResponse;
import com.zalnovia.app.models.train.TrainBookingResult;
import com.zalnovia.app.models.wisata.BmgRequestBasic;
import com.zalnovia.app.models.wisata.ProductDetailResult;
import com.zalnovia.app.models.wisata.ProductPriceResult;
import com.zalnovia.app.models.wisata.ProductResult;
import com.zalnovia.app.models.wisata.ProductTypeDetailResult;
import com.zalnovia.app.models.wisata.ProductTypeResult;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TrainService {

    String COMMAND_SEARCH_TRAIN = "TrainSchedule";
    String COMMAND_BOOKING = "TrainBooking";
    String COMMAND_BOOKING_CONFIRM = "TrainConfirmBooking";

    /**
     * Holds the same value as the history command in FlightService.
     */
    String COMMAND_GET_HISTORY_BOOKING = "HistoryBooking";
    String REQUEST_DATE_FORMAT = "yyyy-MM-dd";

    @NonNull
    @POST("/web/bmb.asp")
    Single<TrainSearchResponse> search(@Body @NonNull JsonObject params);

    @NonNull
    @POST("/web/bmb.asp")
    Single<TrainBookingResult> booking(@Body @NonNull JsonObject trainBookingRequest);

    @POST("/web/bmb.asp")
    @NonNull
    Single<TrainHistoryDetailsResponse> getBookingHistoryInfo(@Body @NonNull JsonObject request);

    @NonNull
    @POST("/web/bmb.asp")
    Single<BalanceResponse> confirm(@Body @NonNull JsonObject ticketEventBookingConfirmationRequestDTO);

    /**
     * All five product calls share the path, the header and the BmgRequestBasic body type, and
     * differ only in the response type they parse, so the request's contents must select which
     * result comes back.
     */
    @Headers("Domain-name: staging")
    @POST("api/v1/McashBMG/api")
    @NonNull
    Single<ProductResult> getProduct(@Body BmgRequestBasic requestBasic);

    @Headers("Domain-name: staging")
    @POST("api/v1/McashBMG/api")
    @NonNull
    Single<ProductTypeResult>  getProductTypes(@Body BmgRequestBasic requestBasic);

    @Headers("Domain-name: staging")
    @POST("api/v1/McashBMG/api")
    @NonNull
    Single<ProductDetailResult>  getProductDetail(@Body BmgRequestBasic requestBasic);

    @Headers("Domain-name: staging")
    @POST("api/v1/McashBMG/api")
    @NonNull
    Single<ProductTypeDetailResult>  getProductTypeDetail(@Body BmgRequestBasic requestBasic);

    @Headers("Domain-name: staging")
    @POST("api/v1/McashBMG/api")
    @NonNull
    Single<ProductPriceResult>  getProductPrice(@Body BmgRequestBasic requestBasic);

    /**
     * Overloads search by parameter list; the passenger counts go out as decimal text and the map
     * entries are appended as further form fields.
     */
    @NonNull
    @POST("/web/bmb.asp")
    @FormUrlEncoded
    Single<TrainSearchResponse> search(@Field("departure_code") @NonNull String departureCode,
                                       @Field("arrival_code") @NonNull String arrivalCode,
                                       @Field("date") @NonNull String departureDate,
                                       @Field("return_date") @NonNull String returnDate,
                                       @Field("adult") int totalAdult,
                                       @Field("child") int totalChild,
                                       @Field("infant") int totalBaby,
                                       @FieldMap @NonNull Map<String, String> authParams);
}
