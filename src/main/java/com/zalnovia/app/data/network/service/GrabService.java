/*
 * Declares the single Retrofit call that registers a driver by posting form-encoded name, contact,
 * location and driver type fields together with the auth entries from a map, returning a
 * SuccessMessage through an RxJava Single.
 */
package com.zalnovia.app.data.network.service;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.SuccessMessage;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GrabService {

    String COMMAND_GRAB_REGISTER = "RegisterGrabDriver";

    /**
     * Every named field is marked non-null; the map adds any further fields, such as
     * authentication, under its own keys.
     */
    @NonNull
    @POST("/web/bmb.asp")
    @FormUrlEncoded
    Single<SuccessMessage> register(@Field("first_name") @NonNull String firstName,
                                    @Field("last_name") @NonNull String lastName,
                                    @Field("phone") @NonNull String phone,
                                    @Field("email") @NonNull String email,
                                    @Field("country") @NonNull String country,
                                    @Field("state") @NonNull String state,
                                    @Field("city") @NonNull String city,
                                    @Field("driver_type") @NonNull String driverType,
                                    @FieldMap @NonNull Map<String, String> authParams);

}
