/*
 * Presenter contract for buying a voucher: onInit takes the voucher id and a view attaches and
 * detaches. Details, an order with a phone number, and the buy confirmation are handled.
 */
package com.zalnovia.app.presentation.presenter.voucher;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.voucher.BuyVoucherView;
import com.zalnovia.appold.domain.event.OnConfirmEvent;

public interface BuyVoucherPresenter {
    void onInit(@NonNull String voucherId);

    void onAttach(@NonNull BuyVoucherView view);

    void onDetach();

    void onDetailsClicked();

    void onOrderClicked(@NonNull String phoneNumber);

    void onBuyVoucherConfirmed(@NonNull OnConfirmEvent event);
}
