package com.zalnovia.app.models.wisata;

import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

@SuppressWarnings("NullableProblems")
public class BmgProductPrice implements Serializable {

    public boolean available;
    public String date;
    public Price prices;

    /**
     * Reads an object keyed "1" to "60" into an array whose length is the highest present key,
     * with key k at index k-1. Example: {"1":10,"2":12} gives [10, 12]. Every key below the
     * highest must be present. Keys above 60 are ignored. A null or non-object element gives an
     * empty array.
     */
    @NonNull
    private static float[] getPrice(JsonElement element) {
        JsonObject p;
        try {
            p = element.getAsJsonObject();
        } catch (Exception x) {
            return new float[0];
        }
        if (p == null) {
            return new float[0];
        }

        int vC = 60;
        while (vC > 0 && p.get(String.valueOf(vC)) == null) vC--;
        float[] v = new float[vC];

        while (vC > 0) {
            JsonElement e = p.get(String.valueOf(vC));
            float per = e.getAsFloat();
            v[--vC] = per;
        }
        return v;
    }

    public static class Price {
        private JsonElement adults;
        public JsonElement children;
        public JsonElement seniors;
        public JsonElement infants;

        /**
         * Lazy caches filled by the getters; transient keeps them out of Gson and Java
         * serialization.
         */
        transient private float[] adults_price, childer_price, seniors_price, infants_price;
    }

    /**
     * prices must be non-null. The cached array itself is returned, so changes by the caller
     * persist.
     */
    @NonNull
    public float[] getAdults() {
        if (prices.adults_price == null) {
            prices.adults_price = getPrice(prices.adults);
        }
        return prices.adults_price;
    }

    @NonNull
    public float[] getChildren() {
        if (prices.childer_price == null) {
            prices.childer_price = getPrice(prices.children);
        }
        return prices.childer_price;
    }

    @NonNull
    public float[] getSeniors() {
        if (prices.seniors_price == null) {
            prices.seniors_price = getPrice(prices.seniors);
        }
        return prices.seniors_price;
    }

    @NonNull
    public float[] getInfants() {
        if (prices.infants_price == null) {
            prices.infants_price = getPrice(prices.infants);
        }
        return prices.infants_price;
    }
}
