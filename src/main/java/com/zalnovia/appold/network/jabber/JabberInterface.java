/*
 * Declares the jabber calls, all form-encoded POSTs to one endpoint. They cover confirming a
 * transaction, reading history and its summary, registering, listing cluster IDs, and reading or
 * updating prices. Each method sends its own named fields plus the caller's field map, and returns
 * a parsed object directly rather than a reactive type.
 */
package com.zalnovia.appold.network.jabber;

import com.zalnovia.appold.domain.jabber.ClusterId;
import com.zalnovia.appold.domain.jabber.HistorySummaryItem;
import com.zalnovia.appold.domain.jabber.JBHistory;
import com.zalnovia.appold.domain.jabber.JBRegResponse;
import com.zalnovia.appold.domain.jabber.JBTrxData;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JabberInterface {

    /**
     * The productDenom argument goes out under the form name product.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    JBHistory.List confirmResponse(
            @Field("imsi") String imsi,
            @Field("trx_id") String trxId,
            @Field("product") String productDenom,
            @Field("msisdn") String msisdn,
            @Field("sms") String sms,
            @FieldMap Map<String, String> stringMap
    );

    /**
     * The date argument goes out under the form name dated.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    JBHistory.List getHistory(
            @Field("imsi") String imsi,
            @Field("dated") String date,
            @FieldMap Map<String, String> stringMap
    );

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    HistorySummaryItem.List getHistorySummarize(
            @Field("imsi") String imsi, @FieldMap Map<String, String> stringMap);

    /**
     * Several form names differ from the parameter names: msisdn is sent as sim_msisdn and
     * serviceCode as mccmnc.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    JBRegResponse registry(
            @Field("sim_msisdn") String msisdn,
            @Field("name") String name,
            @Field("contact_phone") String contactPhone,
            @Field("email") String email,
            @Field("trx_type") String trxType,
            @Field("cluster_id") String clusterId,
            @Field("imsi") String imsi,
            @Field("mccmnc") String serviceCode,
            @FieldMap Map<String, String> stringMap
    );

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    ClusterId.List getClusterIDs(
            @Field("imsi") String imsi, @FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    JBTrxData getPrices(
            @Field("imsi") String imsi,
            @FieldMap Map<String, String> stringMap
    );

    /**
     * The whole update travels as one string in the data field.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    JBTrxData updatePrices(
            @Field("data") String data,
            @FieldMap Map<String, String> stringMap
    );

}
