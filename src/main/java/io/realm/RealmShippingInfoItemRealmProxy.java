package io.realm;

import android.util.JsonReader;

import com.zalnovia.appold.domain.products.RealmShippingInfoItem;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for a RealmShippingInfoItem. The model has no fields, and only RealmJsonImpl calls this proxy: JSON
 * input is read past without effect.
 */
public class RealmShippingInfoItemRealmProxy extends RealmShippingInfoItem {

    public static void populateUsingJsonObject(RealmShippingInfoItem obj, JSONObject json) throws JSONException {
        // No field to fill.
    }

    public static void populateUsingJsonStream(RealmShippingInfoItem obj, JsonReader reader) throws IOException {
        // Consumes exactly one JSON object, so a caller reading an array stays aligned.
        reader.beginObject();
        while (reader.hasNext()) {
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
    }
}
