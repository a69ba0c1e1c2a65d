/*
 * Callbacks for the forgotten-password dialog: hide the keyboard and close the dialog.
 */
package com.zalnovia.app.presentation.view.login;

import com.zalnovia.appold.tools.view.IHideKeyboardView;

public interface ForgetPassView extends IHideKeyboardView {
    /**
     * Shared instance whose methods do nothing.
     */
    ForgetPassView STUB = new ForgetPassView() {
        @Override
        public void hideKeyboard() {
        }

        @Override
        public void onCloseScreen() {
        }
    };

    void onCloseScreen();
}
