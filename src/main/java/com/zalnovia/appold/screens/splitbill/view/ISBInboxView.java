/*
 * View for the list of split bills sent to the user. It reuses the SBHistoryItemUI rows of the
 * history list and adds activity launching to the shared error, empty, progress and toast views.
 * Unlike ISBHistoryView, it has no filter spinner and no list toggle.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;
import com.zalnovia.appold.tools.view.IEmptyView;
import com.zalnovia.appold.tools.view.IErrorView;
import com.zalnovia.appold.tools.view.IProgressView;
import com.zalnovia.appold.tools.view.IToastView;

import java.util.List;

public interface ISBInboxView extends IErrorView, IEmptyView, IProgressView, IToastView {

    /**
     * No-op implementation of every method, for use where a non-null view is needed.
     */
    ISBInboxView STUB = new ISBInboxView() {
        @Override
        public void showSplitBillItems(@NonNull List<SBHistoryItemUI> items) {
        }

        @Override
        public void onStartActivityForResult(@NonNull Intent intent, int requestCode) {
        }

        @Override
        public void showEmpty(boolean show) {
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

    void showSplitBillItems(@NonNull List<SBHistoryItemUI> items);

    void onStartActivityForResult(@NonNull Intent intent, int requestCode);
}
