package com.zalnovia.app.presentation.view.voucher;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.voucher.VoucherGroup;

import java.util.List;

public interface VoucherGroupsView {
    /**
     * A view that does nothing, held by the presenter while no view is attached.
     */
    VoucherGroupsView STUB = new VoucherGroupsView() {
        @Override
        public void onShowGroups(@NonNull List<VoucherGroup> groups) {
        }

        @Override
        public void showProgress(boolean show) {
        }
    };

    void onShowGroups(@NonNull List<VoucherGroup> groups);

    void showProgress(boolean show);
}
