/*
 * View for the list of the user's split bills. It adds a filter spinner, a list toggle and
 * activity launching to the shared error, empty, progress and toast views. showItemsList hides or
 * shows the list as a whole, while showHistoryItems supplies its rows.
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

public interface ISBHistoryView extends IErrorView, IEmptyView, IProgressView, IToastView {

    /**
     * Every method has an empty body, so this can take the place of a view that is absent without
     * a null check.
     */
    ISBHistoryView STUB = new ISBHistoryView() {
        @Override
        public void setFilterSpinner(@NonNull List<String> titles, int position) {
        }

        @Override
        public void showItemsList(boolean show) {
        }

        @Override
        public void onStartActivityForResult(@NonNull Intent intent, int requestCode) {
        }

        @Override
        public void showHistoryItems(@NonNull List<SBHistoryItemUI> items) {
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

    /**
     * Gives the filter titles together with the index of the title that should appear selected.
     */
    void setFilterSpinner(@NonNull List<String> titles, int position);

    void showItemsList(boolean show);

    void onStartActivityForResult(@NonNull Intent intent, int requestCode);

    void showHistoryItems(@NonNull List<SBHistoryItemUI> items);
}
