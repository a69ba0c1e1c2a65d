package com.zalnovia.app.data.network.service;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.wisata.BmgRequestBasic;
import com.zalnovia.app.models.wisata.City;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The BMG call TrainService lacks: the cities with products (same path and header as its product
 * calls).
 */
public interface BmgService {
    @Headers("Domain-name: staging")
    @POST("api/v1/McashBMG/api")
    @NonNull
    Single<List<City>> getCities(@Body BmgRequestBasic requestBasic);
}
