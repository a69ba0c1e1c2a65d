package com.zalnovia.appold.domain.topup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A promotion shown with the top-up form.
 */
public class PromoItem {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }

    public static class List extends ArrayList<PromoItem> {
    }
}
