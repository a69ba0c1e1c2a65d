/*
 * Reuses the PIN set-up dialog to change the stored Chip RS PIN: it also asks for the old PIN,
 * checks it against the saved one before the parent's own checks, and does nothing once the new
 * PIN is set.
 */
package com.zalnovia.appold.screens.topup.chiprs;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import app.ediva.bmb.R;

import com.zalnovia.appold.settings.JBSettings;

/**
 * Changes the Chip RS PIN: the present PIN, then the new one twice.
 */
public class UpdateChipRsPinDialog extends SetUpChipRsPinDialog {

    public static void show(@NonNull FragmentManager fm) {
        new UpdateChipRsPinDialog().show(fm, UpdateChipRsPinDialog.class.getName());
    }

    @Override
    protected int getTitle() {
        return R.string.chip_rs_pin_change;
    }

    @Override
    protected boolean isOldPinAsked() {
        return true;
    }

    @Override
    protected int checkPins() {
        // A wrong old PIN is reported before any error the parent would give.
        if (!JBSettings.from(requireContext()).getPin().equals(mOldPin.getText().toString())) {
            return R.string.chip_rs_pin_wrong;
        }
        return super.checkPins();
    }

    /** A changed PIN starts nothing. */
    @Override
    protected void onPinSet() {
    }
}
