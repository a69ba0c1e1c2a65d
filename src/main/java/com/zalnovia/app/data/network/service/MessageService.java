/*
 * Declares a Retrofit call that fetches inbox messages by posting form fields and returns them as
 * a list in an RxJava Single.
 */
package com.zalnovia.app.data.network.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.message.InboxMessage;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageService {

    String COMMAND_GET_MESSAGES = "Message";

    /**
     * category and timestamp may be null; Retrofit leaves a null field out of the form instead of
     * sending it empty.
     */
    @NonNull
    @POST("/web/bmb.asp")
    @FormUrlEncoded
    Single<List<InboxMessage>> getMessages(@Field("category") @Nullable String type,
                                                          @Field("timestamp") @Nullable String timestamp,
                                                          @FieldMap @NonNull Map<String, String> authParams);

}
