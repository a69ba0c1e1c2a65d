package io.realm;

import android.util.JsonReader;

import com.zalnovia.appold.domain.ussd.RealmFavorite;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for a RealmFavorite. The model has no fields, and only RealmJsonImpl calls this proxy: JSON
 * input is read past without effect.
 */
public class RealmFavoriteRealmProxy extends RealmFavorite {

    public static void populateUsingJsonObject(RealmFavorite obj, JSONObject json) throws JSONException {
        // No field to fill.
    }

    public static void populateUsingJsonStream(RealmFavorite obj, JsonReader reader) throws IOException {
        // Consumes exactly one JSON object, so a caller reading an array stays aligned.
        reader.beginObject();
        while (reader.hasNext()) {
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
    }
}
