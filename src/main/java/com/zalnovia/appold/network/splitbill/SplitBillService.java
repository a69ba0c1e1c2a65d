/*
 * Declares the Retrofit calls for split bills: creating one from a single serialized bill string,
 * listing the bills a user created and the ones addressed to them, loading one bill by number, and
 * setting the status of one item either as creator or as recipient. Each call is a form-encoded
 * POST to /web/bmb.asp that returns an RxJava Observable and appends a caller-supplied map of
 * shared parameters.
 */
package com.zalnovia.appold.network.splitbill;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.splitbill.SBInbox;
import com.zalnovia.appold.domain.splitbill.SBInboxUpdateResponse;
import com.zalnovia.appold.domain.splitbill.SBStatus;
import com.zalnovia.appold.domain.splitbill.SplitBill;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SplitBillService {

    /**
     * Six command names. No method below reads them, so the request body holds only what the
     * caller passes in.
     */
    String COMMAND_CREATE_SPLIT_BILL = "SplitBill";
    String COMMAND_GET_SB_HISTORY = "GetSBHistory";
    String COMMAND_GET_SB_HISTORY_DETAILS = "GetSBHistoryDetail";
    String COMMAND_UPDATE_SB_HISTORY_DETAILS = "UpdateSBHistoryDetail";
    String COMMAND_GET_SB_USER_BILL = "GetSbUserBill";
    String COMMAND_UPDATE_SB_USER_BILL = "UpdateSBUserBill";

    /**
     * The whole bill travels as one string under billdata, and the caller does the serializing.
     */
    @FormUrlEncoded
    @NonNull
    @POST("/web/bmb.asp")
    Observable<SplitBill> createSplitBill(@Field("billdata") @NonNull String splitBill,
                                          @FieldMap @NonNull Map<String, String> commonRequestParams);

    @FormUrlEncoded
    @NonNull
    @POST("/web/bmb.asp")
    Observable<SplitBill.List> getSplitBills(@FieldMap @NonNull Map<String, String> commonRequestParams);

    @FormUrlEncoded
    @NonNull
    @POST("/web/bmb.asp")
    Observable<SplitBill> getSplitBill(@Field("bill_no") @NonNull String billNo,
                                       @FieldMap @NonNull Map<String, String> commonRequestParams);

    /**
     * Unlike getSplitBills, the result here is parsed as SBInbox entries rather than SplitBill
     * objects.
     */
    @FormUrlEncoded
    @NonNull
    @POST("/web/bmb.asp")
    Observable<SBInbox.List> getUserSplitBills(@FieldMap @NonNull Map<String, String> commonRequestParams);

    /**
     * The status must be one of the values allowed by the SBStatus annotation. The response is the
     * whole SplitBill, unlike the recipient-side update below, which returns a list of update
     * responses.
     */
    @FormUrlEncoded
    @NonNull
    @POST("/web/bmb.asp")
    Observable<SplitBill> updateSplitBill(@Field("bill_no") @NonNull String billNo,
                                          @Field("item_no") @NonNull String itemNo,
                                          @Field("status") @NonNull @SBStatus String status,
                                          @FieldMap @NonNull Map<String, String> commonRequestParams);

    @FormUrlEncoded
    @NonNull
    @POST("/web/bmb.asp")
    Observable<SBInboxUpdateResponse.List> updateUserSplitBill(@Field("bill_no") @NonNull String billNo,
                                                               @Field("item_no") @NonNull String itemNo,
                                                               @Field("status") @NonNull @SBStatus String status,
                                                               @Field("reason") @Nullable String reason,
                                                               @FieldMap @NonNull Map<String, String> commonRequestParams);
}
