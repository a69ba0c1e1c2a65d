/*
 * Loads the voucher prices of one group, caches them, and shows them on whichever view is
 * attached, opening the payment screen for a clicked price. The cached list and the loading flag
 * let a view attached during or after loading show the current list and progress state.
 */
package com.zalnovia.app.presentation.presenter.voucher;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.voucher.VoucherInteractor;
import com.zalnovia.app.models.voucher.VoucherPrice;
import com.zalnovia.app.presentation.view.voucher.VoucherListView;
import com.zalnovia.app.presentation.view.voucher.VoucherScreenPaymentInfo;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VoucherListPresenterImpl implements VoucherListPresenter {

    @NonNull
    private final VoucherInteractor voucherInteractor;
    @NonNull
    private final IRxSchedulers schedulers;
    @NonNull
    private final CRouter router;

    @NonNull
    private final List<VoucherPrice> prices = new ArrayList<>();

    @NonNull
    private VoucherListView view = VoucherListView.STUB;
    protected boolean loading;

    @Inject
    public VoucherListPresenterImpl(@NonNull VoucherInteractor voucherInteractor,
                                    @NonNull IRxSchedulers schedulers,
                                    @NonNull CRouter router) {
        this.voucherInteractor = voucherInteractor;
        this.schedulers = schedulers;
        this.router = router;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onInit(@NonNull String groupId) {
        voucherInteractor
                .getVoucherPrices(groupId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress(true))
                .doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> view.showProgress(false))
                .doFinally(() -> {
                    loading = false;
                })
                .doOnSubscribe(disposable -> prices.clear())
                .doOnSuccess(prices::addAll)
                .subscribe(
                        list -> view.onShowVouchers(list),
                        e -> router.showSystemMessage(e.getMessage())
                );
    }

    @Override
    public void onAttach(@NonNull VoucherListView view) {
        this.view = view;
        // The view is handed the cache list object itself, and it is redrawn on every attach.
        this.view.onShowVouchers(prices);
        this.view.showProgress(loading);
    }

    @Override
    public void onDetach() {
        this.view = VoucherListView.STUB;
    }

    @Override
    public void onVoucherClicked(@NonNull VoucherPrice price) {
        router.navigateTo("PAYMENT",
                new VoucherScreenPaymentInfo(price.getId(), null));
    }
}
