/*
 * Reports which friend's share the user pressed to change the status of.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.support.annotation.NonNull;

import com.zalnovia.appold.screens.splitbill.model.SBHistoryDetailsUI;

public interface IChangeStatusPressed {

    void onChangeStatusPressed(@NonNull SBHistoryDetailsUI.Item item);
}
