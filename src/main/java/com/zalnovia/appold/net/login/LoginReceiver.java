package com.zalnovia.appold.net.login;

import android.content.Context;

import com.zalnovia.appold.data.repositories.userinfo.UserInfoRepositoryImpl;
import com.zalnovia.appold.net.base.BaseReceiver;
import com.zalnovia.appold.settings.PreferenceSettings;

/**
 * Keeps what a legacy log-in answered: the login and password, and the account data and balance.
 */
public class LoginReceiver extends BaseReceiver<LoginResponse> {

    public LoginReceiver(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(LoginResponse response) {
        super.onSuccess(response);
        PreferenceSettings settings = PreferenceSettings.from(getContext());
        if (!response.isUserInfo()) {
            settings.setLoggedIn(true);
        }
        settings.setLogin(response.getLogin());
        settings.setPassword(response.getPassword());
        new UserInfoRepositoryImpl(getContext()).setUserDataAfterLogin(response.getUser());
    }

    /** The server's refusal (a wrong password...) or the connection error, in an alert. */
    @Override
    public void onFailure(String errCode, String errDesc) {
        super.onFailure(errCode, errDesc);
        showErrorDialog(errDesc);
    }
}
