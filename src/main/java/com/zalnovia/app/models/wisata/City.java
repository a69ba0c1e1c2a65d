/*
 * A city that Gson fills from JSON. Each field starts as an empty string, so a key missing from
 * the response reads as "" rather than null. There are no setters.
 */
package com.zalnovia.app.models.wisata;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * A city with BMG products.
 */
public class City {
    @SerializedName("uuid")
    @NonNull
    private String uuid = "";
    @SerializedName("name")
    @NonNull
    private String name = "";
    @SerializedName("image")
    @NonNull
    private String image = "";

    @NonNull
    public String getUuid() {
        return uuid;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getImage() {
        return image;
    }
}
