/*
 * Presenter contract for voucher groups: init, attach and detach a view, open a clicked group, and
 * search with filter text.
 */
package com.zalnovia.app.presentation.presenter.voucher;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.voucher.VoucherGroup;
import com.zalnovia.app.presentation.view.voucher.VoucherGroupsView;

public interface VoucherGroupsPresenter {
    void onInit();

    void onAttach(@NonNull VoucherGroupsView view);

    void onDetach();

    void onGroupClicked(@NonNull VoucherGroup group);

    void onSearch(@NonNull String searchFilter);
}
