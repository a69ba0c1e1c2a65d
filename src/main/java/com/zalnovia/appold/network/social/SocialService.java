/*
 * Declares three Retrofit form-encoded POST calls to one server path that differ only in their
 * form fields. Each also merges the caller's common parameter map into the form and returns an
 * RxJava Observable of the account list.
 */
package com.zalnovia.appold.network.social;

import com.zalnovia.appold.net.social.SocialElement;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The social network accounts the server keeps for the user; each call answers with all of them.
 */
public interface SocialService {

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Observable<SocialElement.List> getSocialNetworks(@FieldMap Map<String, String> commonRequestParams);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Observable<SocialElement.List> addSocialNetwork(@Field("social_type") String type,
                                                    @Field("social_id") String id,
                                                    @Field("social_name") String name,
                                                    @Field("social_token") String token,
                                                    @FieldMap Map<String, String> commonRequestParams);

    /**
     * Removal sends only the social type, with no id, name or token.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Observable<SocialElement.List> removeSocialNetwork(@Field("social_type") String type,
                                                       @FieldMap Map<String, String> commonRequestParams);
}
