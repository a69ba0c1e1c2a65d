/*
 * ListLoadingErrorAction passes Toast.LENGTH_LONG as the duration when showing load errors.
 */
package com.zalnovia.appold.tools.view;

import android.support.annotation.NonNull;

public interface IToastView {
    void showToast(@NonNull String message, int duration);
}
