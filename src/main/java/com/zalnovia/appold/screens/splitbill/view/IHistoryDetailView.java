/*
 * Lists what a split-bill details screen must answer, on top of the error, progress and toast
 * views it extends. That covers showing content and loaders, dialogs, detail updates, the screen's
 * result and closing. STUB lets a holder point at a do-nothing screen when no real one is
 * attached, instead of holding null.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.splitbill.SBAction;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryDetailsUI;
import com.zalnovia.appold.tools.view.IErrorView;
import com.zalnovia.appold.tools.view.IProgressView;
import com.zalnovia.appold.tools.view.IToastView;

import java.util.List;

public interface IHistoryDetailView extends IErrorView, IProgressView, IToastView {

    /**
     * Every method here, including those of the three parent interfaces, has an empty body, so
     * calling any of them has no effect.
     */
    IHistoryDetailView STUB = new IHistoryDetailView() {
        @Override
        public void showContent(boolean show) {
        }

        @Override
        public void onUpdateHistoryDetails(@NonNull SBHistoryDetailsUI details) {
        }

        @Override
        public void onCloseScreen() {
        }

        @Override
        public void showActionDialog(@NonNull List<SBAction> actions) {
        }

        @Override
        public void showConfDialog(@NonNull String message, int requestId, @Nullable Bundle data) {
        }

        @Override
        public void showLoaderDialog(boolean cancelable) {
        }

        @Override
        public void hideLoaderDialog() {
        }

        @Override
        public void setFinishResult(@NonNull SplitBill splitBill) {
        }

        @Override
        public void showAlertMessage(String message) {
        }

        @Override
        public void showError(@NonNull String message) {
        }

        @Override
        public void hideError() {
        }

        @Override
        public void showProgress(boolean show) {
        }

        @Override
        public void showToast(@NonNull String message, int duration) {
        }
    };

    void showContent(boolean show);

    void onUpdateHistoryDetails(@NonNull SBHistoryDetailsUI details);

    void onCloseScreen();

    void showActionDialog(@NonNull List<SBAction> actions);

    void showConfDialog(@NonNull String message, int requestId, @Nullable Bundle data);

    void showLoaderDialog(boolean cancelable);

    void hideLoaderDialog();

    /**
     * Takes the whole SplitBill, the same type SBHistoryChangeStatusResult carries for the
     * screen's result.
     */
    void setFinishResult(@NonNull SplitBill splitBill);

    void showAlertMessage(String message);
}
