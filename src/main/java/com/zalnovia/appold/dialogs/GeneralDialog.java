/*
 * Base for dialog fragments that need their host screen. It subscribes the dialog to the default
 * EventBus between onStart and onStop, but only when GeneralFragment finds event handlers on it.
 * It switches to a full-screen theme when a subclass asks for one. It reaches the host by casting
 * to GeneralActivity, which supplies the SpiceManager and the loader.
 */
package com.zalnovia.appold.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.octo.android.robospice.SpiceManager;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.screens.base.GeneralFragment;

import de.greenrobot.event.EventBus;

/**
 * Base dialog of both halves; registered on EventBus while started when it has handlers.
 */
public class GeneralDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built. Subclasses turn this on by
        // overriding isFullScreenMode.
        if (isFullScreenMode()) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (GeneralFragment.hasEventHandlers(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering comes before super.onStop, so events posted after this point are not
        // delivered to a stopped dialog.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected boolean isFullScreenMode() {
        return false;
    }

    /** The arguments, which the screen can't do without (support 28 has no such method). */
    public Bundle requireArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this + " has no arguments.");
        }
        return arguments;
    }

    /**
     * Throws ClassCastException when the host is not a GeneralActivity. getSpiceManager and
     * showLoader both go through this cast.
     */
    public GeneralActivity getGeneralActivity() {
        return (GeneralActivity) getActivity();
    }

    public SpiceManager getSpiceManager() {
        return getGeneralActivity().getSpiceManager();
    }

    public Context getApplication() {
        return getActivity().getApplicationContext();
    }

    public void showLoader(String message) {
        getGeneralActivity().showLoader(message);
    }
}
