/*
 * Declares the Retrofit calls for deposits: VA and KU numbers, credit card, e-money and IxviLin
 * top-ups, favourites, cashback detail, and stored IxviLin cards. Most calls post a form-encoded
 * body to one shared endpoint, with a field map supplying extra pairs next to the named fields.
 * The two payment checks instead send GET requests to their own pages, put the id and map entries
 * in the query string, and return Observables. Every other call returns its parsed body directly.
 */
package com.zalnovia.appold.network.deposit;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.domain.deposit.DepositId;
import com.zalnovia.appold.domain.deposit.DepositIxviLinResponse;
import com.zalnovia.appold.domain.deposit.FavoriteItem;
import com.zalnovia.appold.domain.deposit.IxviLinCard;
import com.zalnovia.appold.domain.deposit.VANumber;
import com.zalnovia.appold.domain.topup.CashBackDetailItem;
import com.zalnovia.appold.net.deposit.DepositResponse;
import com.zalnovia.appold.net.login.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@SuppressWarnings("unused")
public interface DepositService {
    String COMMAND_PREPARE_CREDIT_CARD = "CREDITCARD";
    String COMMAND_PREPARE_IXVILIN_DATA = "CreditCardGross";

    String COMMAND_PREPARE_EMONEY = "EDCPAYMENT";
    String COMMAND_RESULT_EMONEY = "EDCRESULT";

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    VANumber getVANumber(@Field("vabank") String vaBank, @FieldMap Map<String, String> fieldMap);

    /**
     * Sends both the number and its bank, whereas getVANumber sends only the bank.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    VANumber setVANumber(@Field("vanumber") String vaNumber, @Field("vabank") String vaBank, @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    DepositId getKuNumber(@FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    DepositId setKuNumber(@Field("kunumber") String kuNumber, @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    DepositResponse creditCard(@Field("amount") String amount, @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    DepositResponse emoney(@Field("amount") String amount, @FieldMap Map<String, String> fieldMap);

    /**
     * Takes the same amount field as creditCard and emoney but returns a list of IxviLin responses
     * rather than a single DepositResponse.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    DepositIxviLinResponse.List creditCardIxviLin(@Field("amount") String amount, @FieldMap Map<String, String> fieldMap);

    /**
     * Unlike removeFavorite, adding also sends an action field alongside the number.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    SuccessMessage addFavorite(@Field("vanumber") String vaNumber, @Field("action") String action, @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    SuccessMessage removeFavorite(@Field("vanumber") String vaNumber, @FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    FavoriteItem.List getFavorites(@FieldMap Map<String, String> fieldMap);


    @FormUrlEncoded
    @POST("/web/bmb.asp")
    CashBackDetailItem.List cashbackDetail(@FieldMap Map<String, String> params);

    /**
     * Sends a GET request to a separate page, putting the id and every map entry into the query
     * string; the response arrives as an Observable list of UserInfo.
     */
    @GET("/web/msakuresult.asp")
    Observable<List<UserInfo>> checkIxviLinPayment(@Query("id") @NonNull String id, @QueryMap @NonNull Map<String, String> fieldMap);

    /**
     * Has the same shape as the IxviLin check but targets another page, so both payment kinds are
     * checked the same way.
     */
    @GET("/web/blank.asp")
    Observable<List<UserInfo>> checkCreditCardPayment(@Query("id") @NonNull String id, @QueryMap @NonNull Map<String, String> fieldMap);


    @FormUrlEncoded
    @POST("/web/bmb.asp")
    IxviLinCard.List getIxviLinCards(@FieldMap @NonNull Map<String, String> fieldMap);

    /**
     * card_number here is the masked form built in AddIxviLinCardRequest, not the full number.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    IxviLinCard.List addIxviLinCard(@Field("card_number") @NonNull String cardNumber,
                                 @Field("card_rsa") @NonNull String cardRSA,
                                 @Field("card_session") @NonNull String cardSession,
                                 @Field("card_hash") @NonNull String cardHash,
                                 @FieldMap @NonNull Map<String, String> fieldMap);


    /**
     * Removal identifies the card only by card_number and, like the add call, returns the card
     * list.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    IxviLinCard.List removeIxviLinCard(@Field("card_number") @NonNull String cardNumber,
                                    @FieldMap @NonNull Map<String, String> fieldMap);

}
