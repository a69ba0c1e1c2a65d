/*
 * Drives the buy-voucher screen: it loads one voucher price, keeps it across view attach and
 * detach, asks the user to confirm an order through a router dialog, and places the order once the
 * matching confirmation event arrives. The loaded price is the shared state read by the details,
 * order and attach handlers; until it is set they either do nothing or report missing fields. The
 * dialog carries the price and phone number as serializable request data, and the order is placed
 * from that payload rather than from the field.
 */
package com.zalnovia.app.presentation.presenter.voucher;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.voucher.VoucherInteractor;
import com.zalnovia.app.models.dialog.DialogBuilder;
import com.zalnovia.app.models.voucher.VoucherPrice;
import com.zalnovia.app.presentation.view.voucher.BuyVoucherView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.tools.AppException;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.Single;

import java.io.Serializable;

import javax.inject.Inject;

public class BuyVoucherPresenterImpl implements BuyVoucherPresenter {

    /**
     * Request id taken once per class load and set on the confirmation dialog, so
     * onBuyVoucherConfirmed can tell its own confirm events from others.
     */
    private static final int CONF_REQ_ID = Sequence.get().nextInt();

    @NonNull
    private final VoucherInteractor voucherInteractor;
    @NonNull
    private final IRxSchedulers schedulers;
    @NonNull
    private final CRouter router;
    @NonNull
    private final ResourceInteractor resources;

    @NonNull
    private BuyVoucherView view = BuyVoucherView.STUB;

    @Nullable
    private VoucherPrice voucherPrice;

    @Inject
    public BuyVoucherPresenterImpl(@NonNull VoucherInteractor voucherInteractor,
                                   @NonNull IRxSchedulers schedulers,
                                   @NonNull CRouter router,
                                   @NonNull ResourceInteractor resources) {
        this.voucherInteractor = voucherInteractor;
        this.schedulers = schedulers;
        this.router = router;
        this.resources = resources;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onInit(@NonNull String voucherId) {
        voucherInteractor
                .getVoucher(voucherId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(disposable -> view.showProgress(true))
                .doFinally(() -> view.showProgress(false))
                .doOnSuccess(voucherPrice -> this.voucherPrice = voucherPrice)
                .switchIfEmpty(Single.error(new AppException(resources.getString(R.string.voucher_product_has_not_loaded))))
                .subscribe(
                        price -> view.onShowVoucherInfo(price),
                        e -> router.exitWithMessage(e.getMessage())
                );
    }

    @Override
    public void onAttach(@NonNull BuyVoucherView view) {
        this.view = view;
        // Progress is shown whenever no price is held yet, and a price already loaded is
        // redisplayed on the newly attached view.
        this.view.showProgress(voucherPrice == null);
        if (voucherPrice != null) {
            this.view.onShowVoucherInfo(voucherPrice);
        }
    }

    @Override
    public void onDetach() {
        this.view = BuyVoucherView.STUB;
    }

    @Override
    public void onDetailsClicked() {
        if (voucherPrice != null) {
            router.showDialog("PAYMENT_DETAILS",
                    voucherPrice.getDescriptionLong());
        }
    }

    @Override
    public void onOrderClicked(@NonNull String phoneNumber) {
        // Both a phone number and a loaded price are required. An empty string or a missing price
        // shows the mandatory-fields alert instead of the dialog.
        if (phoneNumber.isEmpty() || voucherPrice == null) {
            router.showErrorAlert(resources.getString(R.string.mandatory_fields));
            return;
        }

        router.showDialog(new DialogBuilder()
                .setDialogType(3)
                .setMessage(resources.getString(R.string.msg_conf_buy_voucher,
                        voucherPrice.getDescription(),
                        voucherPrice.getPrice(),
                        phoneNumber))
                .setRequestId(CONF_REQ_ID)
                .setRequestData(new ConfirmationData(voucherPrice, phoneNumber))
        );
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBuyVoucherConfirmed(@NonNull OnConfirmEvent event) {
        // Ignores events for other requests, declined confirmations, and payloads that are not
        // ConfirmationData, which also covers a null payload.
        if (event.getRequestId() != CONF_REQ_ID
                || !event.isHasConfirmed()
                || !(event.getDataSerializable() instanceof ConfirmationData)) {
            return;
        }
        ConfirmationData data = (ConfirmationData) event.getDataSerializable();

        voucherInteractor
                .makeOrder(data.voucherPrice, data.phoneNumber)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null, false))
                .doFinally(() -> router.hideLoader())
                .subscribe(
                        result -> router.showDialog("EDCD_DIALOG", result),
                        e -> router.showErrorAlert(e.getMessage())
                );
    }

    /**
     * Carries the chosen price and phone number through the dialog's request data and back in the
     * confirm event. Serializing it also requires VoucherPrice to be serializable.
     */
    private final static class ConfirmationData implements Serializable {

        @NonNull
        private final VoucherPrice voucherPrice;
        @NonNull
        private final String phoneNumber;

        private ConfirmationData(@NonNull VoucherPrice voucherPrice, @NonNull String phoneNumber) {
            this.voucherPrice = voucherPrice;
            this.phoneNumber = phoneNumber;
        }
    }
}
