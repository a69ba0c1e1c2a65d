/*
 * Declares the Retrofit calls for paying a bill. Each call posts a form-encoded body to the same
 * endpoint, with named fields for product, msisdn, amount, debt and receiver, plus any extra pairs
 * from the field map. The three calls differ in result type. check returns its parsed result
 * directly, payCheckParams returns an Observable and makePay returns a Single, so callers can pick
 * direct or reactive use.
 */
package com.zalnovia.appold.network.billing;

import com.zalnovia.appold.domain.NewBalanceMessage;
import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.domain.billing.BillingCheckResult;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@SuppressWarnings("unused")
public interface BillPaymentService {
    String COMMAND_PAY = "PAY";

    String COMMAND_CHECK_PAY_PARAMS = "PayCheck";

    /**
     * Entries in paymentFormValues are sent as extra form fields next to product_id and msisdn in
     * the same body.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    BillingCheckResult check(@Field("product_id") String productId,
                             @Field("msisdn") String msisdn,
                             @FieldMap Map<String, String> paymentFormValues);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Observable<SuccessMessage> payCheckParams(@Field("product_id") String productId,
                           @Field("msisdn") String msisdn,
                           @Field("amount") String amount,
                           @Field("debt") String debt,
                           @Field("receiver") String receiver,
                           @FieldMap Map<String, String> paymentFormValues);


    /**
     * Emits one NewBalanceMessage or an error, unlike the Observable used for the parameter check.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Single<NewBalanceMessage> makePay(@Field("product_id") String productId,
                                      @Field("msisdn") String msisdn,
                                      @Field("amount") String amount,
                                      @Field("debt") String debt,
                                      @Field("receiver") String receiver,
                                      @FieldMap Map<String, String> paymentFormValues);
}
