/*
 * Owns one SpiceManager per activity, started in onStart and asked to stop in onStop. It also
 * holds at most one progress dialog at a time, and fragments reach both through this class.
 */
package com.zalnovia.appold.screens;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.UncachedSpiceService;
import com.zalnovia.app.repositories.providers.OperatorRepositoryImpl;
import com.zalnovia.appold.domain.event.OnCancelLoadingEvent;

import de.greenrobot.event.EventBus;

/**
 * Base activity of the older screens: runs their RoboSpice requests and shows a loader.
 */
public class GeneralActivity extends AppCompatActivity {

    private final SpiceManager spiceManager = new SpiceManager(UncachedSpiceService.class);
    private ProgressDialog loader;

    @Override
    protected void onStart() {
        super.onStart();
        spiceManager.start(this);
    }

    @Override
    protected void onStop() {
        // The loader is dismissed before the manager stops, so no dialog is left over the stopped
        // activity.
        hideLoader();
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
        super.onStop();
    }

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }

    public void showLoader(String message) {
        showLoader(message, true);
    }

    public void showLoader(String message, boolean cancelable) {
        // Any current dialog is dismissed first, so the single loader field always refers to the
        // dialog on screen and hideLoader dismisses that one.
        hideLoader();
        loader = ProgressDialog.show(this, null, message, true, cancelable);
        // A user cancel posts OnCancelLoadingEvent on the default EventBus; a dismiss through
        // hideLoader is not a cancel and posts nothing.
        loader.setOnCancelListener(dialog -> EventBus.getDefault().post(new OnCancelLoadingEvent()));
    }

    public void hideLoader() {
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }

    /** The operator owning the number's prefix (res/raw/operators), or null when none does. */
    public String getOperatorByPhoneNumber(CharSequence phoneNumber) {
        // blockingGet waits for the repository's result on the calling thread, and a new
        // repository is built on each call.
        return new OperatorRepositoryImpl(this).getOperatorByPhoneNumber(String.valueOf(phoneNumber)).blockingGet();
    }
}
