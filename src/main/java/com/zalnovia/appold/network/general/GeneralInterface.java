/*
 * Declares a GET for the general configuration, returned as an RxJava Single, and a form POST that
 * sends only the given login fields and returns a MessageResponse directly.
 */
package com.zalnovia.appold.network.general;

import com.zalnovia.appold.domain.general.GeneralConfig;
import com.zalnovia.appold.net.messages.MessageResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GeneralInterface {

    @GET("/web/bmbconfig.asp")
    Single<GeneralConfig> config();

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    MessageResponse bankInfo(@FieldMap Map<String, String> loginData);
}
