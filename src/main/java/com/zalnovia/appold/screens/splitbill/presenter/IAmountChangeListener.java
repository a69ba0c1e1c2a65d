/*
 * Receives a friend's share along with the new amount text exactly as the user typed it.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.support.annotation.NonNull;

import com.zalnovia.appold.screens.splitbill.model.SBCreateNewUI;

public interface IAmountChangeListener {

    void onAmountChangedByUser(@NonNull SBCreateNewUI.FriendItem item, @NonNull String newAmount);
}
