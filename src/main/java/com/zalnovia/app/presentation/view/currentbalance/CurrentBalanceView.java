package com.zalnovia.app.presentation.view.currentbalance;

import android.support.annotation.NonNull;

public interface CurrentBalanceView {

    /**
     * A view that does nothing, held while no real view is attached.
     */
    CurrentBalanceView STUB = new CurrentBalanceView() {
        @Override
        public void showBalance(@NonNull String balance) {
        }

        @Override
        public void showProgress(boolean progress) {
        }
    };

    void showBalance(@NonNull String balance);

    void showProgress(boolean progress);
}
