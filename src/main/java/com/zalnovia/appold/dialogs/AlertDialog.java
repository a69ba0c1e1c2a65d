/*
 * Displays a message with an optional title, an optional data line and one button that closes the
 * dialog. All content travels through the fragment arguments Bundle filled by the nested Builder,
 * so it is kept when the fragment is re-created. createAndShow replaces any AlertDialog already
 * shown under the same tag. The button's listener is set in onResume and cleared in onPause, so
 * clicks only act while the dialog is resumed.
 */
package com.zalnovia.appold.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.ediva.bmb.R;

/**
 * Generic alert dialog
 */
public class AlertDialog extends GeneralDialog implements View.OnClickListener {

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_DATA = "ARG_DATA";
    private static final String ARG_BUTTON_NAME = "ARG_BUTTON_NAME";

    private Button mBtnOk;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window title is turned off before inflation because the layout carries its own title
        // view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fmt_alert_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBtnOk = (Button) view.findViewById(R.id.b_ok);

        // Without arguments, every view keeps its layout defaults.
        if (getArguments() != null) {
            setupTextView(view, R.id.message_title, ARG_TITLE);
            ((TextView) view.findViewById(R.id.message_content)).setText(getArguments().getString(ARG_MESSAGE));
            setupTextView(view, R.id.message_data, ARG_DATA);
            // Bundle.getString returns the close string both when no button name was set and when
            // it was set to null.
            mBtnOk.setText(getArguments().getString(ARG_BUTTON_NAME, getString(R.string.close)));
        }
    }

    /**
     * Hides the view when the value is null or empty, so an unset title or data row takes no
     * space.
     */
    private void setupTextView(View view, int viewId, String key) {
        TextView tv = (TextView) view.findViewById(viewId);
        String value = getArguments().getString(key, null);
        tv.setText(value);
        tv.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        mBtnOk.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Dismissing with state loss allowed keeps a click that arrives after the host saved its
        // state from throwing.
        dismissAllowingStateLoss();
    }

    public static class Builder {

        private Bundle mArguments;

        public Builder() {
            mArguments = new Bundle();
        }

        public Builder setTitle(String title) {
            mArguments.putString(ARG_TITLE, title);
            return this;
        }

        public Builder setMessage(String message) {
            mArguments.putString(ARG_MESSAGE, message);
            return this;
        }

        public Builder setDataValue(String data) {
            mArguments.putString(ARG_DATA, data);
            return this;
        }

        public Builder setButtonName(String btnName) {
            mArguments.putString(ARG_BUTTON_NAME, btnName);
            return this;
        }

        public AlertDialog create() {
            AlertDialog result = new AlertDialog();
            result.setArguments(mArguments);
            return result;
        }

        /**
         * Any AlertDialog already under the class-name tag is dismissed first, so this path leaves
         * one on screen. The add is committed allowing state loss, so a call after the host saved
         * its state does not throw, though the dialog may then not be restored.
         */
        public void createAndShow(FragmentManager fm) {
            Fragment prev = fm.findFragmentByTag(AlertDialog.class.getName());
            if (prev instanceof AlertDialog) {
                ((AlertDialog) prev).dismissAllowingStateLoss();
            }

            fm.beginTransaction().add(create(), AlertDialog.class.getName()).commitAllowingStateLoss();
        }
    }
}
