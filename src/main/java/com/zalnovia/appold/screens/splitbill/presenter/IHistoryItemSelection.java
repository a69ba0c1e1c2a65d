/*
 * Reports the split-bill history or inbox row the user picked, as its UI model.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.support.annotation.NonNull;

import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;

public interface IHistoryItemSelection {

    void onHistoryItemSelected(@NonNull SBHistoryItemUI item);
}
