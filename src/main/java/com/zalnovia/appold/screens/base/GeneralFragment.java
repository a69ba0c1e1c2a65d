package com.zalnovia.appold.screens.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.octo.android.robospice.SpiceManager;
import com.zalnovia.appold.screens.GeneralActivity;

import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;

/**
 * Base fragment of both halves: access to the hosting {@link GeneralActivity}'s requests and
 * loader. Fragments that declare EventBus handlers (onEvent...) are registered while started.
 */
public class GeneralFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        if (hasEventHandlers(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The arguments, which the screen can't do without (support 28 has no such method). */
    public Bundle requireArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this + " has no arguments.");
        }
        return arguments;
    }

    public GeneralActivity getGeneralActivity() {
        return (GeneralActivity) getActivity();
    }

    public SpiceManager getSpiceManager() {
        return getGeneralActivity().getSpiceManager();
    }

    public void showLoader(String message) {
        getGeneralActivity().showLoader(message);
    }

    public void showLoader(String message, boolean cancelable) {
        getGeneralActivity().showLoader(message, cancelable);
    }

    public void hideLoader() {
        if (getActivity() instanceof GeneralActivity) {
            getGeneralActivity().hideLoader();
        }
    }

    public void hideKeyboard(Activity activity) {
        View focus = activity != null ? activity.getCurrentFocus() : null;
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** EventBus 2 refuses to register an object with no public onEvent... method. */
    public static boolean hasEventHandlers(Object subscriber) {
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getName().startsWith("onEvent")) {
                return true;
            }
        }
        return false;
    }
}
