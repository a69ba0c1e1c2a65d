/*
 * Declares Retrofit calls that fetch voucher groups and voucher prices by posting form fields,
 * each returning a list in an RxJava Single.
 */
package com.zalnovia.app.data.network.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.voucher.VoucherGroup;
import com.zalnovia.app.models.voucher.VoucherPrice;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VoucherService {
    String COMMAND_GET_VOUCHERS = "VoucherPrice";
    String COMMAND_GET_GROUP = "VoucherGroup";

    /**
     * group_id and product_id are nullable and Retrofit omits a null field, so either filter can
     * be left out of the request.
     */
    @NonNull
    @POST("/web/bmb.asp")
    @FormUrlEncoded
    Single<List<VoucherPrice>> getVoucherPrices(@Field("group_id") @Nullable String groupId,
                                                               @Field("product_id") @Nullable String productId,
                                                               @FieldMap @NonNull Map<String, String> authParams);

    @NonNull
    @POST("/web/bmb.asp")
    @FormUrlEncoded
    Single<List<VoucherGroup>> getGroup(@FieldMap @NonNull Map<String, String> authParams);

}
