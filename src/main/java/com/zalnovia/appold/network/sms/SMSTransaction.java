/*
 * Declares two Retrofit form POSTs to /web/bmb.asp that register or remove a phone number. Each
 * returns its parsed body directly rather than through an RxJava type.
 */
package com.zalnovia.appold.network.sms;

import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.domain.smstransaction.RegisterPhone;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SMSTransaction {

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    RegisterPhone register(@Field("phone") String phone,
                           @Field("phone_password") String phonePassword,
                           @FieldMap Map<String, String> commonRequestParams);

    /**
     * Sends only the phone and the shared parameters, with no password.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    SuccessMessage remove(@Field("phone") String phone,
                          @FieldMap Map<String, String> commonRequestParams);
}
