/*
 * Opens a dialog where the new PIN is typed twice. On OK, checkPins checks it; if it passes, the
 * PIN is saved to JBSettings, onPinSet runs and the dialog closes. On a failed check the dialog
 * stays open with the error shown. getTitle, isOldPinAsked, checkPins and onPinSet can be
 * overridden; the old-PIN field stays hidden unless isOldPinAsked returns true.
 */
package com.zalnovia.appold.screens.topup.chiprs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.appold.dialogs.GeneralDialog;
import com.zalnovia.appold.domain.event.OnChipRsPinSetUpEvent;
import com.zalnovia.appold.settings.JBSettings;

import de.greenrobot.event.EventBus;

/**
 * Sets up the Chip RS PIN: typed twice. When set, OnChipRsPinSetUpEvent carries the data the
 * dialog was opened with back to its caller.
 */
public class SetUpChipRsPinDialog extends GeneralDialog {

    /**
     * Shortest PIN accepted: with 4, "123" is refused and "1234" passes.
     */
    static final int MIN_PIN_LENGTH = 4;
    private static final String ARG_PARAMS = "ARG_PARAMS";

    /**
     * Package-visible, so subclasses in this package can read the typed values.
     */
    @NonNull
    EditText mOldPin;
    @NonNull
    EditText mPin;
    @NonNull
    EditText mPinRepeat;
    @NonNull
    TextView mError;

    public static void showInstance(@NonNull FragmentManager fm, @Nullable Bundle params) {
        SetUpChipRsPinDialog dialog = new SetUpChipRsPinDialog();
        Bundle args = new Bundle();
        // A null params is stored as null and comes back null in the event.
        args.putBundle(ARG_PARAMS, params);
        dialog.setArguments(args);
        dialog.show(fm, SetUpChipRsPinDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_chip_rs_pin, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mOldPin = view.findViewById(R.id.et_old_pin);
        mPin = view.findViewById(R.id.et_pin);
        mPinRepeat = view.findViewById(R.id.et_pin_repeat);
        mError = view.findViewById(R.id.tv_error);
        ((TextView) view.findViewById(R.id.tv_caption)).setText(getTitle());
        mOldPin.setVisibility(isOldPinAsked() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.b_ok).setOnClickListener(v -> onOk());
        view.findViewById(R.id.b_cancel).setOnClickListener(v -> dismiss());
    }

    protected int getTitle() {
        return R.string.chip_rs_pin_set_up;
    }

    protected boolean isOldPinAsked() {
        return false;
    }

    /** The error of the typed PINs, or 0 when the new PIN can be kept. */
    protected int checkPins() {
        // Length is checked before the match, so "12" typed twice reports too short.
        String pin = mPin.getText().toString();
        if (pin.length() < MIN_PIN_LENGTH) {
            return R.string.chip_rs_pin_too_short;
        }
        if (!pin.equals(mPinRepeat.getText().toString())) {
            return R.string.chip_rs_pin_differs;
        }
        // 0 can mean no error because Android resource ids are never 0.
        return 0;
    }

    private void onOk() {
        int error = checkPins();
        if (error != 0) {
            mError.setText(error);
            mError.setVisibility(View.VISIBLE);
            return;
        }
        // The PIN is stored before onPinSet, so whoever handles the event can already read it.
        JBSettings.from(requireContext()).setPin(mPin.getText().toString());
        onPinSet();
        dismiss();
    }

    protected void onPinSet() {
        // Passes on the Bundle given to showInstance, so the caller gets back the data it opened
        // the dialog with.
        EventBus.getDefault().post(new OnChipRsPinSetUpEvent(getArguments().getBundle(ARG_PARAMS)));
    }
}
