/*
 * Stand-in for realm-java 0.80.x io.realm.internal.RealmJson (not served by any registry): the
 * interface the generated io.realm.RealmJsonImpl implements to fill model objects from JSON.
 */
package io.realm.internal;

import android.util.JsonReader;

import java.io.IOException;

import io.realm.RealmObject;

import org.json.JSONException;
import org.json.JSONObject;

public interface RealmJson {

    <E extends RealmObject> void populateUsingJsonObject(E obj, JSONObject json) throws JSONException;

    <E extends RealmObject> void populateUsingJsonStream(E obj, JsonReader reader) throws IOException;
}
