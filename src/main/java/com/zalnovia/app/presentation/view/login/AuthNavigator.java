package com.zalnovia.app.presentation.view.login;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.zalnovia.app.utils.cicirone.CAppNavigator;

/**
 * Maps the signed-out screens' keys.
 */
public class AuthNavigator extends CAppNavigator {

    public AuthNavigator(@NonNull FragmentActivity activity, int containerId) {
        super(activity, containerId);
    }
}
