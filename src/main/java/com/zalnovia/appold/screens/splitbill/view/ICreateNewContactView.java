/*
 * The two calls the new-contact presenter makes back on its dialog.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.support.annotation.NonNull;

public interface ICreateNewContactView {

    void closeView();

    void showToast(@NonNull String message, int duration);
}
