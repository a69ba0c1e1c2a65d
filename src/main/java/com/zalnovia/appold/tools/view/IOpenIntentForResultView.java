package com.zalnovia.appold.tools.view;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * A view that starts another screen for a result on its presenter's behalf.
 */
public interface IOpenIntentForResultView {
    void onStartActivityForResult(@NonNull Intent intent, int requestCode);
}
