package com.zalnovia.appold.net.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zalnovia.app.data.network.util.ResponseBodyConverter;
import com.zalnovia.app.data.network.util.ServerException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a legacy reply into its response: a refusal ({"error_code", "error_message"}) becomes the
 * response's error, any other text its content. Subclasses read their JSON answer in
 * {@link #readContent}.
 */
public class BaseReader<R extends BaseResponse> {

    public R read(String content, R response) {
        response.setContent(content);
        try {
            readContent(content, response);
        } catch (ServerException e) {
            response.setError(e.getCode(), e.getMessage());
        } catch (IOException | JsonParseException e) {
            response.setError(null, null);
        }
        return response;
    }

    /** Checks the reply for a refusal; a text reply (SUCCESS|...) is kept as the content. */
    protected void readContent(String content, R response) throws IOException {
        try {
            ResponseBodyConverter.convert(stream(content), JsonElement.class);
        } catch (JsonParseException textReply) {
            // not JSON: the content is all there is
        }
    }

    protected static InputStream stream(String content) {
        return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
    }
}
