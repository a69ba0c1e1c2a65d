package com.zalnovia.appold.net.changepwd;

import com.zalnovia.app.data.network.util.ResponseBodyConverter;
import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.net.base.BaseReader;

import java.io.IOException;

/**
 * Reads the ChgPwd answer: {success, message}; a change not done fails with the server's message.
 */
public class ChangePasswordReader extends BaseReader<ChangePasswordResponse> {

    @Override
    protected void readContent(String content, ChangePasswordResponse response) throws IOException {
        SuccessMessage message = ResponseBodyConverter.convert(stream(content), SuccessMessage.class);
        if (message == null || !message.isSuccess()) {
            response.setError(null, message == null ? null : message.getMessage());
        }
    }
}
