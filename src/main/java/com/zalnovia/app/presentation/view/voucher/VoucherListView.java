package com.zalnovia.app.presentation.view.voucher;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.voucher.VoucherPrice;

import java.util.List;

public interface VoucherListView {
    /**
     * A view that does nothing, held by the presenter while no view is attached.
     */
    VoucherListView STUB = new VoucherListView() {
        @Override
        public void onShowVouchers(@NonNull List<VoucherPrice> vouchers) {
        }

        @Override
        public void showProgress(boolean show) {
        }
    };

    void onShowVouchers(@NonNull List<VoucherPrice> vouchers);

    void showProgress(boolean show);
}
