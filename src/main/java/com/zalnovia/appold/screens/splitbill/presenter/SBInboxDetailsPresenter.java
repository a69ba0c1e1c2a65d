/*
 * Drives the details screen of the split bill identified by mBillId. onStart attaches the view,
 * registers on the event bus and loads the bill into mLoadedData; onStop drops the view and
 * unregisters. Paying and rejecting act only once data is loaded. Paying compares the amount with
 * the stored balance and either offers to buy balance or asks for confirmation, whose answer
 * returns as an OnConfirmEvent. Rejecting needs a non-blank reason. Each status change goes
 * through the interactor, and its result refreshes the shown data, the balance and the screen's
 * finish result.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.ediva.bmb.R;

import com.zalnovia.appold.business.splitbill.ISBInboxDetailsInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.domain.splitbill.SBStatus;
import com.zalnovia.appold.screens.splitbill.model.SBInboxDetailsUI;
import com.zalnovia.appold.screens.splitbill.view.ISBInboxDetailsView;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.AppException;
import com.zalnovia.appold.tools.IEventBus;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.Observable;

public class SBInboxDetailsPresenter {

    /**
     * Taken from Sequence once when the class loads; it marks which confirmation events on the bus
     * belong to the payment dialog.
     */
    public static final int REQ_CONF_MAKE_PAYMENT = Sequence.get().nextInt();

    @NonNull
    private ISBInboxDetailsInteractor mInteractor;
    @NonNull
    private Context mContext;
    @NonNull
    private ISBInboxDetailsView mView = ISBInboxDetailsView.STUB;
    @NonNull
    private final String mBillId;
    @NonNull
    private IRxSchedulers mRxSchedulers;
    @NonNull
    private IEventBus mEventBus;
    /**
     * Null until the load succeeds; the button handlers and changeStatus return early while it is
     * null.
     */
    @Nullable
    private SBInboxDetailsUI mLoadedData;

    public SBInboxDetailsPresenter(@NonNull Context context,
                                   @NonNull String scheduledBillId,
                                   @NonNull ISBInboxDetailsInteractor interactor,
                                   @NonNull IEventBus eventBus,
                                   @NonNull IRxSchedulers rxSchedulers) {
        mContext = context;
        mInteractor = interactor;
        mEventBus = eventBus;
        mBillId = scheduledBillId;
        mRxSchedulers = rxSchedulers;
    }

    public void onStart(@NonNull ISBInboxDetailsView view) {
        mView = view;
        mEventBus.register(this);
        loadSplitBillData();
    }

    public void onStop() {
        mView = ISBInboxDetailsView.STUB;
        mEventBus.unregister(this);
    }

    public void onOptionsMenuCreated() {
        mView.showCyruskuBalance(mInteractor.getUserBalance());
    }

    public void onRejectClicked() {
        if (mLoadedData != null) {
            mView.showRejectConfirmationDialog(mLoadedData.getDescription());
        }
    }

    public void onSubmitClicked() {
        if (mLoadedData == null) {
            return;
        }

        // The balance comes from preferences. For example, a balance of 300 and an amount of 500
        // build the message from 300, 500 and the shortfall of 200 and offer to buy balance; an
        // amount equal to the balance goes to confirmation, since only a larger amount fails.
        int currentBalance = PreferenceSettings.from(mContext).getBalance();
        int amountToPay = mLoadedData.getAmountToPay();
        if (amountToPay > currentBalance) {
            String messageNEnoughFunds = mContext.getResources().getString(
                    R.string.msg_error_sb_make_payment,
                    currentBalance,
                    amountToPay,
                    amountToPay - currentBalance
            );
            mView.showAlertWithBuyBalanceBtn(messageNEnoughFunds);
        } else {
            String message = mContext.getString(R.string.msg_conf_sb_make_payment, amountToPay);
            // The user's answer comes back through onEvent carrying this request id.
            mView.showConfDialog(message, REQ_CONF_MAKE_PAYMENT, null);
        }
    }

    public void onBackButton() {
        mView.onCloseScreen();
    }

    public void onBuyDepositClicked() {
        mView.setBuyDepositResult();
        mView.onCloseScreen();
    }

    /**
     * Delivered by the bus only between onStart and onStop; declined answers and other request ids
     * are ignored.
     */
    public void onEvent(@NonNull OnConfirmEvent event) {
        if (event.isHasConfirmed() && event.getRequestId() == REQ_CONF_MAKE_PAYMENT) {
            changeStatus("Paid", null);
        }
    }

    public void onRejectConfirmed(@NonNull String reason) {
        // Trimming is used only for the check, so "  " is refused while " late " is sent as " late
        // ".
        if (!TextUtils.isEmpty(reason.trim())) {
            changeStatus("Denied", reason);
        }
    }

    private void loadSplitBillData() {
        mInteractor.loadUserSplitBill(mBillId)
                .switchIfEmpty(Observable.error(new AppException("Data is empty")))
                .subscribeOn(mRxSchedulers.io())
                .observeOn(mRxSchedulers.mainThread())
                .doOnNext(sbInboxDetailsUI -> mLoadedData = sbInboxDetailsUI)
                .subscribe(sbInboxDetailsUI -> mView.updateSplitBillData(sbInboxDetailsUI),
                        throwable -> {
                            mView.showToast(mContext.getResources().getString(R.string.msg_error_internal_error), 0);
                            mView.onCloseScreen();
                        });
    }

    private void changeStatus(@NonNull @SBStatus String status, @Nullable String reason) {
        if (mLoadedData == null) {
            return;
        }

        mInteractor.changeSBInboxStatus(mBillId, mLoadedData.getBillItemId(), status, reason)
                .subscribeOn(mRxSchedulers.io())
                .observeOn(mRxSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showLoaderDialog(true))
                .doFinally(() -> mView.hideLoaderDialog())
                .subscribe(
                        result -> {
                            // The returned details replace mLoadedData, so a later pay or reject
                            // uses the updated item.
                            mLoadedData = result.getDetailsUI();
                            mView.updateSplitBillData(result.getDetailsUI());
                            mView.showCyruskuBalance(result.getUserBalance());
                            mView.setFinishResult(result.getSplitBill());
                        },
                        throwable -> mView.showAlertMessage(throwable.getMessage()));
    }

}
