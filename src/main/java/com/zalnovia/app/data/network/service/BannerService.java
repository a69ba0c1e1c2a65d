/*
 * Declares a Retrofit call that posts form fields built from the given map and returns the banner
 * list as a single RxJava result.
 */
package com.zalnovia.app.data.network.service;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.banner.Banner;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BannerService {

    String COMMAND_GET_BANNERS = "Banner";

    @NonNull
    @POST("/web/bmb.asp")
    @FormUrlEncoded
    Single<List<Banner>> getBanners(@FieldMap @NonNull Map<String, String> params);

}
