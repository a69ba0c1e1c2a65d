/*
 * Holds one BMG API request as three final fields that Gson writes to JSON under the keys in the
 * SerializedName annotations. The fields are set once by the constructor and have no getters.
 */
package com.zalnovia.app.models.wisata;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A call of the BMG API: what is asked for (action), of which item (uuid) and which page.
 */
public class BmgRequestBasic {
    /**
     * These are the values meant for the action field, but the constructor accepts any String and
     * does not check it against this list.
     */
    public static final String ACTION_CITIES = "cities";
    public static final String ACTION_PRODUCTS = "products";
    public static final String ACTION_PRODUCT_DETAIL = "product_detail";
    public static final String ACTION_PRODUCT_TYPES = "product_types";
    public static final String ACTION_PRODUCT_TYPE_DETAIL = "product_type_detail";
    public static final String ACTION_PRODUCT_PRICE = "product_price";

    @SerializedName("action")
    private final String action;
    /**
     * May be null for actions that name no item; by default Gson leaves a null field out of the
     * JSON it writes.
     */
    @SerializedName("uuid")
    @Nullable
    private final String uuid;
    @SerializedName("page")
    private final int page;

    /**
     * Stores the three arguments as given, with no validation.
     */
    public BmgRequestBasic(String action, @Nullable String uuid, int page) {
        this.action = action;
        this.uuid = uuid;
        this.page = page;
    }
}
