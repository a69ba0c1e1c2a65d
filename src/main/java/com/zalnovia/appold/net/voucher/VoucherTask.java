/*
 * Redeems a voucher code: doInBackground gives BaseTask.doTask a Reader, a Connection carrying the
 * caller's login, password and code, and an empty VoucherResponse. Unlike DepositTask, it takes
 * the credentials from the caller rather than from PreferenceSettings. The Reader fills the
 * response with the server's message and new balance, which VoucherReceiver stores and shows on
 * success.
 */
package com.zalnovia.appold.net.voucher;

import android.content.Context;

import app.ediva.bmb.R;

import com.lid.android.commons.auth.Params;
import com.zalnovia.app.data.network.util.ResponseBodyConverter;
import com.zalnovia.appold.domain.NewBalanceMessage;
import com.zalnovia.appold.net.base.BaseConnection;
import com.zalnovia.appold.net.base.BaseReader;
import com.zalnovia.appold.net.base.BaseTask;

import java.io.IOException;

/**
 * Redeems a voucher code for balance (RedeemVoucher), signed with the given login and password.
 */
public class VoucherTask extends BaseTask<VoucherResponse> {
    private static final String COMMAND = "RedeemVoucher";

    private final String mCode;

    public VoucherTask(Context context, VoucherReceiver receiver, String login, String password, String code) {
        super(context, receiver, R.string.loading_msg);
        // Assigns fields inherited from BaseTask, the same ones DepositTask fills.
        mLogin = login;
        mPassword = password;
        mCode = code;
    }

    @Override
    protected VoucherResponse doInBackground(Params... params) {
        return doTask(new Reader(), new Connection(mLogin, mPassword, mCode), new VoucherResponse());
    }

    private static class Connection extends BaseConnection {
        private final String login;
        private final String password;
        private final String code;

        Connection(String login, String password, String code) {
            this.login = login;
            this.password = password;
            this.code = code;
        }

        @Override
        protected Params getParams(String imei) {
            Params params = signedParams(login, password, COMMAND);
            // The code is sent as voucher_code, next to the signed login, password and command
            // name.
            params.set("voucher_code", code);
            return params;
        }
    }

    private static class Reader extends BaseReader<VoucherResponse> {
        @Override
        protected void readContent(String content, VoucherResponse response) throws IOException {
            NewBalanceMessage answer = ResponseBodyConverter.convert(stream(content), NewBalanceMessage.class);
            // setResult is package-private in VoucherResponse, so only code in this package, such
            // as this Reader, can set the result.
            response.setResult(answer.getMessage(), answer.getNewBalance());
        }
    }
}
