/*
 * Sends a Deposit command for an amount, using the login and password saved in PreferenceSettings.
 * The constructor reads the credentials once. doInBackground then hands BaseTask.doTask a fresh
 * Reader, a Connection built from those values and an empty DepositResponse. Reader copies the
 * parsed deposits into that response.
 */
package com.zalnovia.appold.net.deposit;

import android.content.Context;

import app.ediva.bmb.R;

import com.lid.android.commons.auth.Params;
import com.zalnovia.app.data.network.util.ResponseBodyConverter;
import com.zalnovia.appold.net.base.BaseConnection;
import com.zalnovia.appold.net.base.BaseReader;
import com.zalnovia.appold.net.base.BaseTask;
import com.zalnovia.appold.settings.PreferenceSettings;

import java.io.IOException;

/**
 * Asks for a bank-transfer deposit of an amount (Deposit); the server answers the pending deposit.
 */
public class DepositTask extends BaseTask<DepositResponse> {
    private static final String COMMAND = "Deposit";

    private final String mAmount;

    public DepositTask(Context context, DepositReceiver receiver, String amount) {
        super(context, receiver, R.string.loading_msg);
        // The credentials are read at construction, so a login saved later doesn't change this
        // task; mLogin and mPassword are inherited fields.
        PreferenceSettings settings = PreferenceSettings.from(context);
        mLogin = settings.getLogin();
        mPassword = settings.getPassword();
        mAmount = amount;
    }

    @Override
    protected DepositResponse doInBackground(Params... params) {
        return doTask(new Reader(), new Connection(mLogin, mPassword, mAmount), new DepositResponse());
    }

    /**
     * A static nested class can't reach the task's fields, so the login, password and amount come
     * in through the constructor.
     */
    private static class Connection extends BaseConnection {
        private final String login;
        private final String password;
        private final String amount;

        Connection(String login, String password, String amount) {
            this.login = login;
            this.password = password;
            this.amount = amount;
        }

        @Override
        protected Params getParams(String imei) {
            Params params = signedParams(login, password, COMMAND);
            params.set("amount", amount);
            return params;
        }
    }

    private static class Reader extends BaseReader<DepositResponse> {
        @Override
        protected void readContent(String content, DepositResponse response) throws IOException {
            DepositResponse answer = ResponseBodyConverter.convert(stream(content), DepositResponse.class);
            // Rejects a null answer, or one without deposits, before setDeposits runs; setDeposits
            // copies answer.deposits into a new ArrayList and would throw a NullPointerException
            // on a null list.
            if (answer == null || answer.isEmpty()) {
                throw new IOException("No deposit in the answer");
            }
            response.setDeposits(answer);
        }
    }
}
