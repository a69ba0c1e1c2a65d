package com.zalnovia.appold.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.View;

import app.ediva.bmb.R;

/**
 * Radio button of an account level; its info link shows what the level means and its terms.
 */
public class LevelRadioButton extends AppCompatRadioButton {

    public LevelRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the terms of the reseller level. */
    public static class OnInfoClickListener implements View.OnClickListener {
        private final Context context;

        public OnInfoClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.level_info_title)
                    .setMessage(R.string.level_info_reseller)
                    .setPositiveButton(R.string.close, null)
                    .show();
        }
    }
}
