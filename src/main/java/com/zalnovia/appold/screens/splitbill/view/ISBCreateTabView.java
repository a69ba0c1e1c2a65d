/*
 * View side of the first bill-creation step: it shows the computed total, enables Next, and
 * launches the next screen for a result.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.content.Intent;
import android.support.annotation.NonNull;

public interface ISBCreateTabView {

    void onUpdateTotal(@NonNull String total);

    void onSubmitEnable(boolean enable);

    void onStartActivityForResult(@NonNull Intent intent, int requestCode);
}
