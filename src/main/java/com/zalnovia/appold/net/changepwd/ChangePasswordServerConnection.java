/*
 * Builds the ChgPwd request: signedParams gets the phone number in the login's place, the current
 * password and the command name, and then the new password and the string handed to getParams are
 * added as new_password and imei.
 */
package com.zalnovia.appold.net.changepwd;

import com.zalnovia.appold.net.base.BaseConnection;
import com.lid.android.commons.auth.Params;

/**
 * The ChgPwd command, signed with the current password, carrying the new one.
 */
public class ChangePasswordServerConnection extends BaseConnection {
    private static final String COMMAND = "ChgPwd";

    private final String msisdn;
    private final String password;
    private final String newPassword;

    public ChangePasswordServerConnection(String msisdn, String password, String newPassword) {
        this.msisdn = msisdn;
        this.password = password;
        this.newPassword = newPassword;
    }

    @Override
    protected Params getParams(String imei) {
        Params params = signedParams(msisdn, password, COMMAND);
        params.set("new_password", newPassword);
        params.set("imei", imei);
        return params;
    }
}
