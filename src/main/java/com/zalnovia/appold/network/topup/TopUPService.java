/*
 * Declares the Retrofit form POSTs to /web/bmb.asp for top-ups to a number (msisdn). They cover
 * checking the parameters, performing a top-up with three response shapes, reporting back a
 * locally obtained operator answer, and fetching promo items. The four top-up-style methods send
 * identical product, number, debt and receiver fields. They differ only in how the response is
 * wrapped or parsed.
 */
package com.zalnovia.appold.network.topup;

import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.domain.topup.PromoItem;
import com.zalnovia.appold.domain.topup.TopUpLocalResponse;
import com.zalnovia.appold.domain.topup.TopUpResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TopUPService {

    String COMMAND_CHECK_TOP_UP = "TopupCheck";
    String COMMAND_TOP_UP = "Topup";

    /**
     * The Single variant. The caller's serviceId is sent under the product_id key, and debt and
     * receiver describe who owes the amount.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Single<TopUpResponse> topUp(@Field("product_id") String serviceId,
                                @Field("msisdn") String msisdn,
                                @Field("debt") String debt,
                                @Field("receiver") String debtReceiver,
                                @FieldMap Map<String, String> commonRequestParams);

    /**
     * Sends the same fields as topUp but returns the parsed TopUpResponse directly instead of
     * wrapping it in a Single.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    TopUpResponse topUpOld(@Field("product_id") String serviceId,
                           @Field("msisdn") String msisdn,
                           @Field("debt") String debt,
                           @Field("receiver") String debtReceiver,
                           @FieldMap Map<String, String> commonRequestParams);

    /**
     * Sends the same fields again, with the body parsed as TopUpLocalResponse.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    TopUpLocalResponse topUpLocal(@Field("product_id") String serviceId,
                                  @Field("msisdn") String msisdn,
                                  @Field("debt") String debt,
                                  @Field("receiver") String debtReceiver,
                                  @FieldMap Map<String, String> commonRequestParams);

    /**
     * Sends the same four fields as a real top-up but yields only a SuccessMessage.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Observable<SuccessMessage> topUpCheckParams(@Field("product_id") String serviceId,
                                                @Field("msisdn") String msisdn,
                                                @Field("debt") String debt,
                                                @Field("receiver") String debtReceiver,
                                                @FieldMap Map<String, String> commonRequestParams);

    /**
     * Unlike the other methods, this one takes the command as an explicit field. The transaction
     * id goes as id and the operator answer as ussd.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Observable<SuccessMessage> submitTopUpLocalResponse(@Field("command") String command,
                                                        @Field("id") String transactionId,
                                                        @Field("ussd") String serverOperationAnswer,
                                                        @FieldMap Map<String, String> commonRequestParams);

    /**
     * Takes only the shared parameters and returns the parsed list directly.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    PromoItem.List getPromoItems(@FieldMap Map<String, String> commonRequestParams);

}
