/*
 * Declares the shipping-information call: a form-encoded POST to a fixed path whose fields are
 * exactly the map the caller passes, answered with a list.
 */
package com.zalnovia.app.data.network.service;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.ShippingInfoResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShippingInfoService {

    String COMMAND_SHIPPING_INFO = "ShippingInfo";

    @NonNull
    @POST("/web/bmb.asp")
    @FormUrlEncoded
    Single<List<ShippingInfoResponse>> getShippingInfo(@FieldMap @NonNull Map<String, String> authParams);
}
