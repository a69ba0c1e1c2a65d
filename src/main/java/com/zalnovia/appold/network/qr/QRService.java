/*
 * Declares the Retrofit endpoints for a wallet QR purchase. One call fetches the purchase details
 * and the other submits the payment. Both are form-encoded POSTs to /web/bmb.asp that send the
 * same token, checksum and merchant fields plus a caller-built map of shared parameters.
 */
package com.zalnovia.appold.network.qr;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.qr.QRPayResult;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QRService {
    /**
     * No method below reads these command names. Each request body holds only the values the
     * caller passes in.
     */
    String COMMAND_PURCHASE_INFO = "WalletPurchaseInfo";
    String COMMAND_PURCHASE_SUBMIT = "WalletPurchasePay";

    @FormUrlEncoded
    @NonNull
    @POST("/web/bmb.asp")
    Observable<QRPurchaseInfo> getPurchaseInfo(@Field("id") @NonNull String purchaseToken,
                                               @Field("checksum") @NonNull String checksum,
                                               @Field("merchant") @NonNull String merchantId,
                                               @FieldMap @NonNull Map<String, String> commonRequestParams);

    /**
     * Sends exactly the same fields as getPurchaseInfo and differs only in its QRPayResult
     * response type. The two requests can therefore differ only through the values in
     * commonRequestParams.
     */
    @FormUrlEncoded
    @NonNull
    @POST("/web/bmb.asp")
    Observable<QRPayResult> submitPurchase(@Field("id") @NonNull String purchaseToken,
                                           @Field("checksum") @NonNull String checksum,
                                           @Field("merchant") @NonNull String merchantId,
                                           @FieldMap @NonNull Map<String, String> commonRequestParams);

}
