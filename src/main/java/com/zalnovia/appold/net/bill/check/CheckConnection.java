package com.zalnovia.appold.net.bill.check;

import android.content.Context;

import com.zalnovia.appold.net.base.BaseConnection;
import com.lid.android.commons.auth.Params;

import org.jetbrains.annotations.NotNull;

/**
 * A legacy bill command for one account (phone) and bill product (nominal), signed with the
 * user's login. Subclasses name the command by passing it to {@link #getParams(String)}.
 */
public class CheckConnection extends BaseConnection {

    @NotNull
    private final String mLogin;
    @NotNull
    private final String mPassword;
    @NotNull
    private final String mPhone;
    @NotNull
    private final String mNominal;

    public CheckConnection(@NotNull Context context, @NotNull String login, @NotNull String password,
                           @NotNull String phone, @NotNull String nominal) {
        mLogin = login;
        mPassword = password;
        mPhone = phone;
        mNominal = nominal;
    }

    /** The command's form: the argument is the command's name (PayConnection passes PAY). */
    @Override
    protected Params getParams(String command) {
        Params params = signedParams(mLogin, mPassword, command);
        params.set("msisdn", mPhone);
        params.set("product_id", mNominal);
        return params;
    }
}
