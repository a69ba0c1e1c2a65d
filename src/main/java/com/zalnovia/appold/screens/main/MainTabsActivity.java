package com.zalnovia.appold.screens.main;

import com.zalnovia.app.R;
import com.zalnovia.appold.net.login.LoginReceiver;
import com.zalnovia.appold.net.login.LoginTask;
import com.zalnovia.appold.net.paypal.CheckPaymentStatusReceiver;
import com.zalnovia.appold.net.paypal.CheckPaymentStatusTask;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.Social;
import com.lid.android.commons.auth.Params;

/**
 * The older tabbed main screen. Here: the refresh of the user's info and balance by a legacy
 * log-in with the saved account, with the balance shown as loading meanwhile.
 */
public class MainTabsActivity extends GeneralActivity {

    private boolean loginLoading;
    private Social social;

    /** The user's social network accounts, for the social dialogs shown here. */
    public Social getSocial() {
        if (social == null) {
            social = new Social(this);
        }
        return social;
    }

    /** Logs in again with the saved account and keeps the answer; one refresh at a time. */
    public void updateUserInfo(boolean updateBalanceOnly) {
        PreferenceSettings settings = PreferenceSettings.from(this);
        if (loginLoading || !settings.isLoggedIn()) {
            return;
        }
        new LoginTask(this, new LoginReceiver(this), R.string.loading_msg, settings.getLogin(),
                settings.getPassword(), true, updateBalanceOnly).execute(new Params[0]);
    }

    public void setLoginLoading(boolean loading) {
        loginLoading = loading;
    }

    public void startBalanceLoading() {
        showLoader(getString(R.string.loading_msg), false);
    }

    public void stopBalanceLoading() {
        hideLoader();
    }

    /** Asks for a PayPal payment's status; attempt counts the tries (the receiver retries). */
    public void startCheckPaymentStatusTask(String payKey, int attempt) {
        new CheckPaymentStatusTask(this, new CheckPaymentStatusReceiver(this, payKey, attempt), payKey)
                .execute(new Params[0]);
    }
}
