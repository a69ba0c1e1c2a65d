/*
 * View for one incoming split bill. It shows the bill and the user's balance, asks to confirm a
 * rejection or other step, and offers to buy balance when that is needed. It also shows a loader
 * or an alert and ends with a result before closing. One result setter reports a balance purchase;
 * the other carries the finished SBInbox.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.splitbill.SBInbox;
import com.zalnovia.appold.screens.splitbill.model.SBInboxDetailsUI;
import com.zalnovia.appold.tools.view.IToastView;

public interface ISBInboxDetailsView extends IToastView {

    /**
     * Implementation with empty bodies for every method, usable wherever a non-null view is
     * required.
     */
    ISBInboxDetailsView STUB = new ISBInboxDetailsView() {
        @Override
        public void showCyruskuBalance(int balance) {
        }

        @Override
        public void showRejectConfirmationDialog(String description) {
        }

        @Override
        public void showAlertWithBuyBalanceBtn(@NonNull String message) {
        }

        @Override
        public void showConfDialog(@NonNull String message, int requestId, @Nullable Bundle data) {
        }

        @Override
        public void onCloseScreen() {
        }

        @Override
        public void setBuyDepositResult() {
        }

        @Override
        public void updateSplitBillData(@NonNull SBInboxDetailsUI data) {
        }

        @Override
        public void showLoaderDialog(boolean cancelable) {
        }

        @Override
        public void hideLoaderDialog() {
        }

        @Override
        public void setFinishResult(@NonNull SBInbox splitBill) {
        }

        @Override
        public void showAlertMessage(String message) {
        }

        @Override
        public void showToast(@NonNull String message, int duration) {
        }
    };

    void showCyruskuBalance(int balance);

    void showRejectConfirmationDialog(String description);

    void showAlertWithBuyBalanceBtn(@NonNull String message);

    /**
     * The request id and the optional Bundle are passed along with the message, next to the dialog
     * text.
     */
    void showConfDialog(@NonNull String message, int requestId, @Nullable Bundle data);

    void onCloseScreen();

    void setBuyDepositResult();

    void updateSplitBillData(@NonNull SBInboxDetailsUI data);

    void showLoaderDialog(boolean cancelable);

    void hideLoaderDialog();

    void setFinishResult(@NonNull SBInbox splitBill);

    void showAlertMessage(String message);
}
