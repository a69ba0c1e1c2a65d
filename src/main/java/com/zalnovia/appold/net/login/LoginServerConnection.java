/*
 * Builds the UserInfo command parameters: signedParams gets the login, password and command name,
 * and then NetworkApiTool.appendFullParams adds its fields to the same Params object.
 */
package com.zalnovia.appold.net.login;

import com.zalnovia.appold.net.base.BaseConnection;
import com.zalnovia.appold.tools.NetworkApiTool;
import com.lid.android.commons.auth.Params;

/**
 * The UserInfo command signed with the given login and password, with the device's fields.
 */
public class LoginServerConnection extends BaseConnection {
    private static final String COMMAND = "UserInfo";

    private final String login;
    private final String password;

    public LoginServerConnection(String login, String password) {
        this.login = login;
        this.password = password;
    }

    @Override
    protected Params getParams(String imei) {
        Params params = signedParams(login, password, COMMAND);
        // Its return value is ignored, so only changes it makes to params itself reach the
        // request.
        NetworkApiTool.appendFullParams(params, true);
        return params;
    }
}
