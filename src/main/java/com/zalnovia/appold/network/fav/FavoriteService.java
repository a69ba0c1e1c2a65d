/*
 * Declares three form-encoded POST calls to one endpoint that read, add and remove favorites. Each
 * call sends its named fields together with the caller's field map and returns a FavoriteSRV.List
 * directly rather than a reactive type, so callers such as GetFavoritesRequest run it as a
 * blocking call.
 */
package com.zalnovia.appold.network.fav;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.fav.FavoriteSRV;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FavoriteService {

    /**
     * Retrofit leaves out a null field, so a null favNumber sends only the map's fields.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    FavoriteSRV.List getFavorites(@Nullable @Field("fav_number") String favNumber,
                               @FieldMap Map<String, String> stringMap);

    /**
     * A null favId leaves fav_id out of the form, while favType is a primitive and is always sent.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    FavoriteSRV.List addFavorite(@Nullable @Field("fav_id") Long favId,
                              @NonNull @Field("fav_name") String favName,
                              @NonNull @Field("fav_number") String favNumber,
                              @NonNull @Field("operator") String operator,
                              @NonNull @Field("product_id") String productId,
                              @Field("fav_type") int favType,
                              @FieldMap Map<String, String> stringMap);

    /**
     * Every id to remove travels together in the one fav_id string.
     */
    @FormUrlEncoded
    @POST("/web/bmb.asp")
    FavoriteSRV.List removeFavorites(@NonNull @Field("fav_id") String indexes,
                                     @FieldMap Map<String, String> stringMap);
}
