/*
 * Declares the Retrofit calls for the scratch bonus: listing prizes, taking a chance, and claiming
 * a prize with delivery details. Every call posts a form-encoded body to one shared endpoint, and
 * the field map adds any extra form pairs.
 */
package com.zalnovia.appold.network.bonus;

import com.zalnovia.appold.domain.NewBalanceMessage;
import com.zalnovia.appold.domain.bonus.ScratchChanceMessage;
import com.zalnovia.appold.domain.bonus.ScratchPrize;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@SuppressWarnings("unused")
public interface BonusInterface {

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    ScratchPrize.PrizesList getPrizes (@FieldMap Map<String, String> fieldValues);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    ScratchChanceMessage scratchChance(@FieldMap Map<String, String> fieldValues);

    /**
     * Makes the same request as scratchChance but returns it as a Single, for callers that stay on
     * the reactive path instead of receiving the result directly.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Single<ScratchChanceMessage> scratchChanceAsync(@FieldMap Map<String, String> fieldValues);

    /**
     * Each delivery detail becomes its own form field, and the map adds further pairs to the same
     * body.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    NewBalanceMessage win(@Field("prize_id") String prizeId,
                          @Field("delivery_name") String deliveryName,
                          @Field("delivery_city") String deliveryCity,
                          @Field("delivery_address") String deliveryAddress,
                          @Field("delivery_postcode") String deliveryPostcode,
                          @Field("delivery_phone") String deliveryPhone,
                          @FieldMap Map<String, String> fieldValues);
}
