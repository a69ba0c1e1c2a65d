/*
 * Calls the split-amounts presenter makes on its screen: building the form from an SBCreateNewUI,
 * refreshing each friend's share, enabling Submit, showing a loader or an alert, and ending with a
 * cancel or success result. Setting a result is a separate call from onCloseScreen, so a caller
 * sets the outcome first and then closes.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.model.SBCreateNewUI;

import java.util.List;

public interface ISBCreateNewView {

    /**
     * Every method here does nothing, so this can be used wherever a view reference must not be
     * null.
     */
    ISBCreateNewView STUB = new ISBCreateNewView() {
        @Override
        public void onCreateUI(@NonNull SBCreateNewUI ui) {
        }

        @Override
        public void enableSubmitBtn(boolean enable) {
        }

        @Override
        public void onUpdateFriends(@NonNull List<SBCreateNewUI.FriendItem> friends) {
        }

        @Override
        public void setResultCancelledByUser() {
        }

        @Override
        public void setResultSuccess(@NonNull SplitBill splitBill) {
        }

        @Override
        public void onCloseScreen() {
        }

        @Override
        public void showLoaderDialog(boolean cancelable) {
        }

        @Override
        public void hideLoaderDialog() {
        }

        @Override
        public void showAlertMessage(String message) {
        }
    };

    void onCreateUI(@NonNull SBCreateNewUI ui);

    void enableSubmitBtn(boolean enable);

    void onUpdateFriends(@NonNull List<SBCreateNewUI.FriendItem> friends);

    void setResultCancelledByUser();

    void setResultSuccess(@NonNull SplitBill splitBill);

    void onCloseScreen();

    void showLoaderDialog(boolean cancelable);

    void hideLoaderDialog();

    void showAlertMessage(String message);
}
