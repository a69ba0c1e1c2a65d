package com.zalnovia.appold.screens.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zalnovia.app.presentation.view.message.InboxMessageDialog;
import com.zalnovia.app.presentation.view.message.InboxMessageListDialog;
import com.zalnovia.app.presentation.view.myaccount.MyAccountFragment;
import com.zalnovia.app.presentation.view.settings.SettingsActivity;
import com.zalnovia.app.utils.cicirone.CAppNavigator;
import com.zalnovia.appold.screens.more.MoreFragment;
import com.zalnovia.appold.screens.shop.ShopFragment;

/**
 * Maps the keys sent from the main screen to their screens, one block an area.
 */
public class MainNavigator extends CAppNavigator {

    public MainNavigator(@NonNull FragmentActivity activity, int containerId) {
        super(activity, containerId);
    }

    @Override
    protected Intent createActivityIntent(String screenKey, Object data) {
        switch (screenKey) {
            // Main screen
            case "SETTINGS":
                return new Intent(activity, SettingsActivity.class);
            default:
                return super.createActivityIntent(screenKey, data);
        }
    }

    @Override
    protected Fragment createFragment(String screenKey, Object data) {
        switch (screenKey) {
            // Main screen
            case "MY_ACCOUNT":
                return new MyAccountFragment();
            case "MORE":
                return new MoreFragment();
            case "SHOP":
                return new ShopFragment();
            default:
                return super.createFragment(screenKey, data);
        }
    }

    @Override
    protected DialogFragment createDialog(String screenKey, Object data) {
        switch (screenKey) {
            // Main screen
            case "INBOX_MESSAGES_LIST":
                return InboxMessageListDialog.getInstance((String) data);
            case "INBOX_MESSAGE":
                return InboxMessageDialog.getInstance((Long) data);
            default:
                return super.createDialog(screenKey, data);
        }
    }
}
