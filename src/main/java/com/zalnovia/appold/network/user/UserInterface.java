/*
 * Declares the Retrofit form POSTs to /web/bmb.asp for account operations: registration (self and
 * by upline), user info, invites, password change and reset, Cyrus phone checks, an email copy,
 * prepaid and postpaid identity registration, balance transfer, refund, loan, level change and
 * wish list. Most calls append a caller-built map of shared parameters. forgetPassword sends only
 * an explicit command and username. Return types mix RxJava Single and Observable with bodies that
 * are parsed and returned directly. The transfer and refund requests in this package call
 * transferBalance and refundBalance.
 */
package com.zalnovia.appold.network.user;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.RegisterResponse;
import com.zalnovia.app.data.network.dto.UserInfoResponse;
import com.zalnovia.appold.domain.NewBalanceMessage;
import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.domain.user.CyrusUsers;
import com.zalnovia.appold.domain.user.RefundResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserInterface {

    /**
     * Command names for some of the methods below. No method reads them directly.
     */
    String COMMAND_REGISTER = "Register";
    String COMMAND_REGISTER_DOWN_LINE = "RegisterByUpline";
    String COMMAND_USER_INFO = "UserInfo";
    String COMMAND_CHANGE_PASS = "ChgPwd";
    String COMMAND_FORGET_PASS = "ForgetPwd";
    String COMMAND_CHECK_CYRUS_PHONES = "PhoneData";

    /**
     * Every field is declared non-null, and the server's answer is parsed as a list of
     * RegisterResponse.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Single<List<RegisterResponse>> register(@Field("password") @NonNull String password,
                                            @Field("shop_name") @NonNull String shopName,
                                            @Field("contact") @NonNull String contact,
                                            @Field("email") @NonNull String email,
                                            @Field("phone") @NonNull String phone,
                                            @Field("level") @NonNull String level,
                                            @Field("upline") @NonNull String upline,
                                            @FieldMap @NonNull Map<String, String> commonRequestParams);

    /**
     * Unlike register, this sends the new account's own username and password as reg_username and
     * reg_password, and the answer comes back as a NewBalanceMessage.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Single<NewBalanceMessage> registerDownLine(@Field("reg_username") String name,
                                               @Field("reg_password") String password,
                                               @Field("shop_name") String shop,
                                               @Field("contact") String contact,
                                               @Field("email") String email,
                                               @Field("phone") String phone,
                                               @Field("level") String level,
                                               @FieldMap Map<String, String> commonRequestParams);

    /**
     * Sends only the shared parameters, and the user info comes back as a list.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Single<List<UserInfoResponse>> userInfo(@FieldMap @NonNull Map<String, String> commonRequestParams);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    SuccessMessage inviteUser(@FieldMap Map<String, String> commonRequestParams);

    /**
     * All phones go as one string under phonedata, which the caller encodes beforehand.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Observable<CyrusUsers> checkCyrusUsers(@Field("phonedata") String encodedPhonesArray,
                                           @FieldMap Map<String, String> commonRequestParams);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Single<SuccessMessage> changePassword(@Field("new_password") @NonNull String newPassword,
                                          @FieldMap @NonNull Map<String, String> commonRequestParams);

    /**
     * Takes no shared parameter map, so the command travels as an explicit field next to the
     * username.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Single<SuccessMessage> forgetPassword(@Field("command") @NonNull String command,
                                          @Field("username") @NonNull String userName);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    SuccessMessage registerEmailCopy(@Field("email_copy") String email,
                                     @FieldMap Map<String, String> commonRequestParams);

    /**
     * The identity fields for prepaid registration. Every value, including the birth date, is sent
     * as a string.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    SuccessMessage prepaidReg( @Field("id_type") String type,
                               @Field("id_no") String number,
                               @Field("name") String name,
                               @Field("birth_place") String place,
                               @Field("birth_date") String date,
                               @Field("gender") String gender,
                               @Field("address") String address,
                               @Field("city") String city,
                               @Field("postcode") String postCode,
                               @Field("religion") String religion,
                               @FieldMap Map<String, String> commonRequestParams);

    /**
     * Extends the prepaid field set with ID expiry, mother's name, a second phone, email, country,
     * province, delivery address and billing statement. It has no postcode or religion field.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    SuccessMessage postpaidReg( @Field("id_type") String type,
                                @Field("id_no") String number,
                                @Field("name") String name,
                                @Field("birth_place") String place,
                                @Field("birth_date") String date,
                                @Field("gender") String gender,
                                @Field("address") String address,
                                @Field("id_valid_until") String until,
                                @Field("mother_name") String mother,
                                @Field("other_phone") String otherPhone,
                                @Field("email_address") String email,
                                @Field("country") String country,
                                @Field("province") String province,
                                @Field("city") String city,
                                @Field("delivery_address") String deliveryAddress,
                                @Field("billing_statement") String statement,
                                @FieldMap Map<String, String> commonRequestParams);

    /**
     * UserTransferBalanceRequest passes a phone as to_username, the amount as a decimal string and
     * a TRUE or FALSE debt flag. A null comment or receiver is left out of the form.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    NewBalanceMessage transferBalance(@Field("to_username") String receiverId,
                                      @Field("amount") String amount,
                                      @Field("msg") String comment,
                                      @Field("debt") String debt,
                                      @Field("receiver") String debtReceiver,
                                      @FieldMap Map<String, String> commonRequestParams);

    /**
     * UserRefundBalanceRequest calls this after it uploads the cash-out image. The amount travels
     * as a string.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    RefundResponse refundBalance(@Field("bank_name") String bankName,
                                 @Field("bank_account_number") String accountNumber,
                                 @Field("recipient_name") String recipientName,
                                 @Field("amount") String amount,
                                 @Field("msg") String comment,
                                 @FieldMap Map<String, String> commonRequestParams);

    /**
     * This method and the two below each send one value plus the shared parameters and return the
     * parsed body directly.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    NewBalanceMessage getLoan(@Field("amount") String amount, @FieldMap Map<String, String> commonRequestParams);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    NewBalanceMessage changeLevel(@Field("level") String level, @FieldMap Map<String, String> commonRequestParams);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    SuccessMessage wishList(@Field("text") String text, @FieldMap Map<String, String> commonRequestParams);

}
