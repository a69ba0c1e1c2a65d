/*
 * Sends one legacy request as a URL-encoded POST form and returns the reply body as text. execute
 * asks the subclass for its fields through getParams, passing the imei that readImei got. It then
 * opens a connection to the base URL plus PATH, writes the form built by encode, and reads the
 * whole reply as UTF-8. signedParams lets a subclass start its form with the signed login fields
 * and the command. A status other than 200, a network failure or a timeout all end as an
 * IOException from execute.
 */
package com.zalnovia.appold.net.base;

import com.zalnovia.app.Constants;
import com.zalnovia.appold.tools.NetworkApiTool;
import com.zalnovia.appold.tools.StreamUtils;
import com.lid.android.commons.auth.Params;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One legacy request: a form posted to the server's command endpoint. Subclasses give the form.
 */
public abstract class BaseConnection {
    private static final String PATH = "web/bmb.asp";
    /**
     * 90000 ms is 90 seconds; the same limit is set for connecting and for reading, so each of the
     * two may wait that long.
     */
    private static final int TIMEOUT_MS = 90000;

    /**
     * The form fields of the request.
     *
     * @param imei the device id sent with requests, null when it can't be read
     */
    protected abstract Params getParams(String imei);

    /** The signed login fields (username, time, signature) and the command. */
    protected static Params signedParams(String login, String password, String command) {
        Params params = new Params();
        params.putAll(NetworkApiTool.getShortRequestParams(login, password));
        params.set(NetworkApiTool.PARAM_COMMAND, command);
        return params;
    }

    /** Posts the form and returns the reply text. */
    public String execute() throws IOException {
        // The imei may be null; a field whose value is null is left out by encode rather than
        // sent.
        Params params = getParams(readImei());
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.getBaseUrl() + PATH).openConnection();
        InputStream in = null;
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            // setDoOutput(true) must be set before getOutputStream is called, or the body cannot
            // be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Try-with-resources closes the output stream, so the body is complete before the
            // response code is asked for.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encode(params).getBytes(StandardCharsets.UTF_8));
            }
            // Every code other than 200, including 204 and redirects that were not followed,
            // throws here, so execute returns a body only for a 200 reply.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The whole reply is collected in memory before decoding, so a multi-byte UTF-8
            // character split across reads still decodes whole.
            StreamUtils.copy(in, body, null);
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // in is still null when the failure came before getInputStream; disconnect runs on
            // every path, success or throw.
            StreamUtils.close(in);
            connection.disconnect();
        }
    }

    /**
     * Gets the imei by letting NetworkApiTool fill a scratch map with device fields and keeping
     * only the imei entry; the result is null when the map has no such key.
     */
    private static String readImei() {
        Map<String, String> device = new HashMap<>();
        NetworkApiTool.appendFullParams(device, false);
        return device.get("imei");
    }

    private static String encode(Params params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : params.entrySet()) {
            // A null value skips the field entirely, so not even an empty "key=" is sent for it.
            if (field.getValue() == null) {
                continue;
            }
            // An & goes before every field except the first one written, so skipped nulls leave no
            // leading or doubled &; for example {a=1, b=null, c=2} becomes a=1&c=2.
            if (form.length() > 0) {
                form.append('&');
            }
            // Both key and value are URL-encoded as UTF-8, so a space becomes + and an & or =
            // inside a value becomes %26 or %3D, keeping the form unambiguous.
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return form.toString();
    }
}
