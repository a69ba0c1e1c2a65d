/*
 * Holds one favourite as Gson reads it from server JSON, with each field bound to the JSON key on
 * it. The nested List lets a whole reply be read as one typed list.
 */
package com.zalnovia.appold.domain.fav;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A favourite as the server sends it (GetFavorites, SaveFavorite).
 */
public class FavoriteSRV {

    /**
     * A boxed Long, so a reply without fav_id leaves null here rather than 0.
     */
    @SerializedName("fav_id")
    private Long id;
    @SerializedName("fav_name")
    private String name;
    @SerializedName("fav_number")
    private String number;
    @SerializedName("operator")
    private String operator;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("fav_type")
    private int type;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOperator() {
        return operator;
    }

    public String getProductId() {
        return productId;
    }

    public int getType() {
        return type;
    }

    /**
     * As a named subclass, it keeps its element type at runtime, so Gson can build FavoriteSRV
     * items from List.class alone.
     */
    public static class List extends ArrayList<FavoriteSRV> {
    }
}
