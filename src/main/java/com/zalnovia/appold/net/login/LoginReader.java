/*
 * Parses the UserInfo answer as a JSON array of UserInfo and hands the first account to the
 * response.
 */
package com.zalnovia.appold.net.login;

import com.zalnovia.app.data.network.util.ResponseBodyConverter;
import com.zalnovia.appold.net.base.BaseReader;

import java.io.IOException;

/**
 * Reads the UserInfo answer: a list whose first element is the account.
 */
public class LoginReader extends BaseReader<LoginResponse> {

    @Override
    protected void readContent(String content, LoginResponse response) throws IOException {
        UserInfo[] users = ResponseBodyConverter.convert(stream(content), UserInfo[].class);
        // A null or empty array fails with an IOException; when there are two or more accounts,
        // only users[0] is kept.
        if (users == null || users.length == 0) {
            throw new IOException("No account in the answer");
        }
        response.setUser(users[0]);
    }
}
