package com.zalnovia.app.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson that reads the server's answers and writes the JSON the app sends.
 */
public final class GsonUtils {
    /** Dates travel as "yyyy-MM-dd HH:mm:ss". */
    public static final Gson DEFAULT_GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    private GsonUtils() {
    }
}
