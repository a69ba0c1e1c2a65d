/*
 * Gson TypeAdapter for Date fields written month first, then day, then four-digit year. write and
 * read each build a new SimpleDateFormat on every call, and because that class is not thread-safe,
 * no formatter is shared between calls.
 */
package com.zalnovia.app.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads and writes a date field as "MM-dd-yyyy"; null, an empty or an unreadable value is null.
 */
public class GSonDate_MM_dd_yyyy extends TypeAdapter<Date> {

    private static final String FORMAT = "MM-dd-yyyy";

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Locale.ENGLISH keeps the output the same whatever the device's locale.
            out.value(new SimpleDateFormat(FORMAT, Locale.ENGLISH).format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed; otherwise the reader stays on it and the next read
            // fails.
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
            // raising ParseException.
            return text.isEmpty() ? null : new SimpleDateFormat(FORMAT, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
