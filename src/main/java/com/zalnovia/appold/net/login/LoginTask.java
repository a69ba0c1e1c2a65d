/*
 * Runs a login request in the background and decorates the result for the caller. The constructor
 * builds a LoginServerConnection from the credentials, and doInBackground hands it to doTask with
 * a LoginReader and an empty LoginResponse. It then copies the login and password into any
 * non-null result. When the context is a MainTabsActivity, the task switches that activity's login
 * and balance loading indicators on and off around the request; otherwise the base class's
 * pre-execute step runs.
 */
package com.zalnovia.appold.net.login;

import android.content.Context;

import com.zalnovia.appold.net.base.BaseTask;
import com.zalnovia.appold.screens.main.MainTabsActivity;
import com.lid.android.commons.async.LoadingTask;
import com.lid.android.commons.auth.Params;

public class LoginTask extends BaseTask<LoginResponse> {
    /**
     * Unboxed in onPreExecute when the context is a MainTabsActivity, so a null value there
     * throws. The balance-only flag is read only when this one is true.
     */
    private final Boolean mUserInfo;
    private final Boolean mUpdateBalanceOnly;
    private final Context mContext;

    private LoginServerConnection mLoginConnection;

    public LoginTask(Context context, LoadingTask.ResultReceiver<LoginResponse> receiver, int messageResId, String login, String password, Boolean userInfo, Boolean updateBalanceOnly) {
        super(context, receiver, messageResId);
        mLogin = login;
        mPassword = password;
        mUserInfo = userInfo;
        mUpdateBalanceOnly = updateBalanceOnly;
        mContext = context;
        mLoginConnection = new LoginServerConnection(mLogin, mPassword);
    }

    @Override
    protected LoginResponse doInBackground(Params... params) {
        LoginResponse response = doTask(new LoginReader(), mLoginConnection, new LoginResponse());
        if (response != null) {
            response.setLogin(mLogin);
            response.setPassword(mPassword);
        }
        return response;
    }

    @Override
    protected void onPreExecute() {
        if (mContext instanceof MainTabsActivity) {
            MainTabsActivity activity = (MainTabsActivity) mContext;
            activity.setLoginLoading(true);
            // When user info is requested for a full login, the activity's balance spinner
            // replaces the base class's pre-execute step.
            if (mUserInfo && !mUpdateBalanceOnly) {
                activity.startBalanceLoading();
            } else {
                super.onPreExecute();
            }
        } else {
            super.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(LoginResponse loginResponse) {
        if (loginResponse != null) {
            // Set before the base class receives the response, so the flag travels with it.
            loginResponse.setUserInfo(mUserInfo);
        }
        if (mContext instanceof MainTabsActivity) {
            MainTabsActivity activity = (MainTabsActivity) mContext;
            activity.setLoginLoading(false);
            // Called for every MainTabsActivity context, even when onPreExecute did not start
            // balance loading.
            activity.stopBalanceLoading();
        }

        super.onPostExecute(loginResponse);
    }
}
