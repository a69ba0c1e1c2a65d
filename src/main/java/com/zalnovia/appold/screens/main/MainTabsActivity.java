package com.zalnovia.appold.screens.main;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.zalnovia.app.R;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.net.login.LoginReceiver;
import com.zalnovia.appold.net.login.LoginTask;
import com.zalnovia.appold.net.paypal.CheckPaymentStatusReceiver;
import com.zalnovia.appold.net.paypal.CheckPaymentStatusTask;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.Social;
import com.zalnovia.appold.update.Sequence;
import com.lid.android.commons.auth.Params;

import de.greenrobot.event.EventBus;

/**
 * The older tabbed main screen. Here: the refresh of the user's info and balance by a legacy
 * log-in with the saved account, with the balance shown as loading meanwhile.
 */
public class MainTabsActivity extends GeneralActivity {

    /** The top-up form's contact pick. */
    public static final int REQ_PICK_CONTACT_TOP_UP = Sequence.get().nextInt();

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

    // The top-up tab ("TOP_UP")

    /** Results of screens the top-up tab started from here reach it over EventBus. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post(new OnActivityResult(requestCode, resultCode, data));
    }

    /** The screen of the main screen's "HISTORY" key, or null while there is none. */
    @Nullable
    public Fragment createHistoryScreen() {
        return new MainNavigator(this, R.id.containerId).createFragment("HISTORY", null);
    }
}
