/*
 * Presenter contract for the vouchers of one group: onInit takes the group id, a view attaches and
 * detaches, and a clicked price is handled.
 */
package com.zalnovia.app.presentation.presenter.voucher;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.voucher.VoucherPrice;
import com.zalnovia.app.presentation.view.voucher.VoucherListView;

public interface VoucherListPresenter {
    void onInit(@NonNull String groupId);

    void onAttach(@NonNull VoucherListView view);

    void onDetach();

    void onVoucherClicked(@NonNull VoucherPrice price);
}
