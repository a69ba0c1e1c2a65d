/*
 * Converts every Retrofit response body into the requested type and turns a server refusal into a
 * ServerException. parse builds a JSON tree once. It checks for an error_code key on the object
 * itself or, for a non-empty array, on its first element, and only then maps the tree with
 * GsonUtils.DEFAULT_GSON.
 */
package com.zalnovia.app.data.network.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnovia.app.utils.gson.GsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server's JSON answers. A refusal comes as {"error_code": ..., "error_message": ...}
 * (alone or as the first element of a list) and is thrown as a {@link ServerException}.
 */
public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    private ResponseBodyConverter(Type type) {
        this.type = type;
    }

    /**
     * Runs the same check on a raw stream read as UTF-8; the stream is not closed here.
     */
    public static <T> T convert(InputStream stream, Class<T> type) throws IOException {
        return parse(new InputStreamReader(stream, StandardCharsets.UTF_8), type);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return parse(value.charStream(), type);
        } finally {
            // Closed in finally, so the body is released whether parsing succeeds, fails or throws
            // ServerException.
            value.close();
        }
    }

    private static <T> T parse(java.io.Reader reader, Type type) throws IOException {
        JsonElement json = new JsonParser().parse(reader);
        // Example: {"error_code":"E1"} and [{"error_code":"E1"}, ...] both throw, while [] skips
        // the check and goes straight to Gson.
        JsonElement first = json.isJsonArray() && json.getAsJsonArray().size() > 0
                ? json.getAsJsonArray().get(0) : json;
        if (first.isJsonObject() && first.getAsJsonObject().has("error_code")) {
            JsonObject error = first.getAsJsonObject();
            // error_message is optional; without it the exception message is null.
            throw new ServerException(error.get("error_code").getAsString(),
                    error.has("error_message") ? error.get("error_message").getAsString() : null);
        }
        return GsonUtils.DEFAULT_GSON.fromJson(json, type);
    }

    /** Puts the converter in front of Retrofit's services. */
    public static class Factory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            return new ResponseBodyConverter<>(type);
        }
    }
}
