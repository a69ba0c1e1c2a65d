/*
 * Holds a banner's image and link as strings. Both start empty, and the setters return the same
 * banner so calls can be chained.
 */
package com.zalnovia.app.models.banner;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * A promo banner: the picture shown and the page a tap opens.
 */
public class Banner implements Serializable {

    @NonNull
    private String image = "";
    @NonNull
    private String url = "";

    @NonNull
    public String getImage() {
        return image;
    }

    @NonNull
    public Banner setImage(@NonNull String image) {
        this.image = image;
        return this;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @NonNull
    public Banner setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }
}
