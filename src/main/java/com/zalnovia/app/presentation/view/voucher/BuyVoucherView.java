package com.zalnovia.app.presentation.view.voucher;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.voucher.VoucherPrice;

public interface BuyVoucherView {
    /**
     * A view that does nothing, held by the presenter while no view is attached.
     */
    BuyVoucherView STUB = new BuyVoucherView() {
        @Override
        public void onShowVoucherInfo(@NonNull VoucherPrice price) {
        }

        @Override
        public void showProgress(boolean show) {
        }
    };

    void onShowVoucherInfo(@NonNull VoucherPrice price);

    void showProgress(boolean show);
}
