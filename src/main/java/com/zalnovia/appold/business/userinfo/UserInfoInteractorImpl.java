/*
 * Forwards user-info refresh requests to an optional MainTabsActivity and runs the update on that
 * activity's UI thread, so callers on any thread can trigger it.
 */
package com.zalnovia.appold.business.userinfo;

import android.support.annotation.Nullable;

import com.zalnovia.appold.screens.main.MainTabsActivity;

@Deprecated
public class UserInfoInteractorImpl implements IUserInfoInteractor {

    @Nullable
    private MainTabsActivity mActivity;

    public UserInfoInteractorImpl(@Nullable MainTabsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void updateUserInfo() {
        // Without an activity, the call does nothing.
        if (mActivity == null) return;

        mActivity.runOnUiThread(() -> mActivity.updateUserInfo(true));
    }


}
