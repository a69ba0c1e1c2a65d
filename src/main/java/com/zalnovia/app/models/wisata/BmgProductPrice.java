/*
 * Serializable price entry for a date whose per-category prices arrive as raw Gson JsonElements.
 * The nested Price class writes those elements as JSON strings through serialPersistentFields and
 * parses them back on read, while the parsed float arrays stay transient. Each getter on the outer
 * class parses its category once through getPrice and caches the array inside prices, so the cache
 * is empty again after deserialization.
 */
package com.zalnovia.app.models.wisata;

import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

@SuppressWarnings("NullableProblems")
public class BmgProductPrice implements Serializable {

    public boolean available;
    public String date;
    public Price prices;

    @NonNull
    private static float[] getPrice(JsonElement element) {
        JsonObject p;
        try {
            // A null or non-object element throws here and yields an empty array instead of
            // failing the getter.
            p = element.getAsJsonObject();
        } catch (Exception x) {
            return new float[0];
        }
        if (p == null) {
            return new float[0];
        }

        // Scans down from 60 for the highest numeric key present, then fills v from that key down
        // to 1, so key n lands at index n-1; for example, keys "1", "2", "3" give a length-3
        // array, and an object with none of keys 1 to 60 gives an empty one.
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

    public static class Price implements Serializable {
        /**
         * Declares the four categories as String fields, so the stream holds JSON text instead of
         * JsonElement objects.
         */
        private static final ObjectStreamField[] serialPersistentFields = {
                new ObjectStreamField("adults", String.class),
                new ObjectStreamField("children", String.class),
                new ObjectStreamField("seniors", String.class),
                new ObjectStreamField("infants", String.class)
        };

        private JsonElement adults;
        public JsonElement children;
        public JsonElement seniors;
        public JsonElement infants;

        transient private float[] adults_price, childer_price, seniors_price, infants_price;

        private void writeObject(ObjectOutputStream out) throws IOException {
            ObjectOutputStream.PutField f = out.putFields();
            f.put("adults", toJson(adults));
            f.put("children", toJson(children));
            f.put("seniors", toJson(seniors));
            f.put("infants", toJson(infants));
            out.writeFields();
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            ObjectInputStream.GetField f = in.readFields();
            // A missing or null field comes back as null, and the transient caches start null, so
            // the getters parse again.
            adults = fromJson((String) f.get("adults", null));
            children = fromJson((String) f.get("children", null));
            seniors = fromJson((String) f.get("seniors", null));
            infants = fromJson((String) f.get("infants", null));
        }

        private static String toJson(JsonElement e) {
            return e == null ? null : e.toString();
        }

        private static JsonElement fromJson(String s) {
            return s == null ? null : new JsonParser().parse(s);
        }
    }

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
