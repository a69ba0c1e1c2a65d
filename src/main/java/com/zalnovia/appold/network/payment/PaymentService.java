/*
 * Declares the payment calls, all form-encoded POSTs to one endpoint: status checks, product
 * prices and complaints. getProducts has two overloads. The deprecated one returns a
 * ProductPrice.List directly and sends no type. The other returns an RxJava Single and omits the
 * type field when it is null.
 */
package com.zalnovia.appold.network.payment;

import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.history.ComplaintResponse;
import com.zalnovia.appold.domain.history.StatusResponse;
import com.zalnovia.appold.net.productprice.ProductPrice;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentService {

    /**
     * CheckStatusRequest passes one of its Topup, Billing or Cashout constants as the type.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    StatusResponse checkStatus(@Field("trx_id") String trxId, @Field("type") String type,
                               @FieldMap Map<String, String> stringMap);

    /**
     * @deprecated Use {@link #getProducts(String, Map)} instead
     */
    @FormUrlEncoded
    @Deprecated
    @POST("/web/bmb.asp")
    ProductPrice.List getProducts(@FieldMap Map<String, String> stringMap);

    /**
     * @param type product price type, may be null
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Single<List<ProductPrice>> getProducts(@Nullable @Field("type") String type
            , @FieldMap Map<String, String> stringMap);

    /**
     * Files a complaint about one transaction and returns the server's complaint records as a
     * list.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    ComplaintResponse.List newComplaint(@Field("transid") String transId, @Field("msisdn") String msisdn,
                                         @Field("complain_text") String complainText, @FieldMap Map<String, String> stringMap);

    /**
     * Asks for the current complaint records for a transaction, using the same transid field as
     * newComplaint.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    ComplaintResponse.List checkComplaint(@Field("transid") String transId,
                                           @FieldMap Map<String, String> stringMap);
}
