/*
 * Turns the signed-out flow's screen keys into what CAppNavigator shows. "MAIN" becomes the main
 * activity; login, registration and password change become fragments; a forgotten password becomes
 * a dialog. Each factory returns null for any other key.
 */
package com.zalnovia.app.presentation.view.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zalnovia.app.utils.cicirone.CAppNavigator;
import com.zalnovia.appold.screens.main.MainActivity;

/**
 * Maps the signed-out screens' keys.
 */
public class AuthNavigator extends CAppNavigator {

    public AuthNavigator(@NonNull FragmentActivity activity, int containerId) {
        super(activity, containerId);
    }

    @Override
    protected Intent createActivityIntent(String screenKey, Object data) {
        // Only "MAIN" leaves the flow as an activity. This sign-in host has no other activity key.
        if ("MAIN".equals(screenKey)) {
            return new Intent(activity, MainActivity.class);
        }
        return null;
    }

    @Override
    protected Fragment createFragment(String screenKey, Object data) {
        switch (screenKey) {
            case "LOGIN":
                // the phone number of a new registration, or nothing
                return LoginFragment.getInstance((String) data);
            case "REGISTRATION":
                return new RegistrationFragment();
            case "CHANGE_PASS":
                // As with "LOGIN", data must be a String or null here; any other type throws
                // ClassCastException at the cast.
                return ChangePasswordFragment.getInstance((String) data);
            default:
                return null;
        }
    }

    @Override
    protected DialogFragment createDialog(String screenKey, Object data) {
        if ("FORGOT_PASSWORD".equals(screenKey)) {
            return new ForgetPassDialog();
        }
        return null;
    }
}
