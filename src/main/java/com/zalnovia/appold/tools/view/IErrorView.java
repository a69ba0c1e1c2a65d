/*
 * ListLoadingErrorAction calls showError with the message, or hideError when a toast shows it.
 */
package com.zalnovia.appold.tools.view;

import android.support.annotation.NonNull;

public interface IErrorView {
    void showError(@NonNull String message);

    void hideError();
}
