package com.zalnovia.appold.screens.main;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.zalnovia.app.utils.cicirone.CAppNavigator;

/**
 * Maps the keys sent from the main screen to their screens, one block an area.
 */
public class MainNavigator extends CAppNavigator {

    public MainNavigator(@NonNull FragmentActivity activity, int containerId) {
        super(activity, containerId);
    }
}
