/*
 * Wraps HttpURLConnection for the library. open sets both timeouts and the optional User-Agent.
 * postJson writes the JSON body and parses the reply, and getString returns the raw reply text.
 * Both go through read, which takes the body from the input stream when the status is below 400
 * and from the error stream otherwise, so an HTTP error's body is still returned to the caller.
 * read disconnects in a finally block. getDate and toHex share no state with the rest.
 */
package com.ixvilin.library;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gateway's transport: JSON posts to the card-payment host and plain GETs (the card token).
 * A failed connection is answered, not thrown: ec 1 for a post, an empty JSON object for a GET.
 */
public class HttpApi {
    /**
     * Sixty seconds, used as both the connect and the read timeout; the read timeout bounds each
     * wait for data, not the whole transfer.
     */
    private static final int TIMEOUT_MS = 60000;

    /**
     * Current local time as year, month, day, 24-hour hour, minute and second with no separators,
     * 14 digits; Locale.US keeps the digits ASCII on any device locale.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * The caller must keep offset + length within the array, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String toHex(byte[] buffer, int offset, int length) {
        StringBuilder hex = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            // The & 0xff turns a negative byte such as -1 into 255, so it prints as "ff" rather
            // than a sign-extended value.
            hex.append(String.format("%02x", buffer[i] & 0xff));
        }
        return hex.toString();
    }

    /**
     * An IOException (no connection, timeout) becomes the ec 1 object; a reply body that is not a
     * JSON object makes the JSONObject constructor throw JSONException to the caller.
     */
    public static JSONObject postJson(String url, JSONObject json) throws JSONException {
        try {
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Closing the stream finishes the request body before read asks for the response code.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new JSONObject(read(connection));
        } catch (IOException e) {
            return new JSONObject().put("ec", 1).put("info", "[no network]");
        }
    }

    /**
     * No method is set, so HttpURLConnection sends a GET; "{}" on failure lets a caller parse the
     * result as JSON either way.
     */
    public static String getString(String url) {
        try {
            return read(open(url));
        } catch (IOException e) {
            return "{}";
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // Without a library user agent the platform's default header is sent.
        if (IxviLinLib.user_agent != null) {
            connection.setRequestProperty("User-Agent", IxviLinLib.user_agent);
        }
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try {
            // getErrorStream can be null when the reply carries no body, hence the null check
            // below; that case returns "".
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                in.close();
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
