package com.ixvilin.library;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads fields of the gateway's JSON replies with a fallback for absent ones.
 */
public class JSonUtil {
    public static int getInt(JSONObject json, String name, int fallback) {
        return json == null ? fallback : json.optInt(name, fallback);
    }

    public static String getString(JSONObject json, String name, String fallback) {
        return json == null || !json.has(name) || json.isNull(name) ? fallback : json.optString(name, fallback);
    }

    public static JSONArray getArray(JSONObject json, String name) {
        return json == null ? null : json.optJSONArray(name);
    }
}
