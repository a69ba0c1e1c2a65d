/*
 * Loads and shows one split bill's history details and lets the user change an item's status after
 * confirming. The view attaches and detaches, and loaded data is cached in mLoadedData so a
 * reattach reuses it. A status change takes several steps. onChangeStatusPressed records the item
 * and shows the action list. onSBActionSelected packs the item id and chosen action into a Bundle
 * for a confirmation dialog. The answer returns as an OnConfirmEvent on the event bus, which is
 * registered only while attached, and onEvent then runs the status update. Loading and updating
 * share one Disposable, so starting either cancels the other.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.business.splitbill.IHistoryDetailsInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.domain.splitbill.SBAction;
import com.zalnovia.appold.domain.splitbill.SBStatus;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryDetailsUI;
import com.zalnovia.appold.screens.splitbill.view.IHistoryDetailView;
import com.zalnovia.appold.tools.IEventBus;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HistoryDetailPresenter implements IChangeStatusPressed {

    /**
     * Taken from a sequence so onEvent can ignore confirmations raised with other request ids.
     */
    public static final int REQ_CONF_CHANGE_STATUS = Sequence.get().nextInt();
    public static final String ARG_ITEM_ID = "ARG_ITEM_ID";
    public static final String ARG_SELECTED_ACTION = "ARG_SELECTED_ACTION";

    @NonNull
    private final String mSplitBillId;
    @NonNull
    private Context mContext;
    @NonNull
    private IHistoryDetailsInteractor mInteractor;
    @NonNull
    private IRxSchedulers mRxSchedulers;
    @NonNull
    private IEventBus mEventBus;

    /**
     * A stub view while detached, so callbacks that arrive after onDetach still have a non-null
     * target.
     */
    @NonNull
    private IHistoryDetailView mView = IHistoryDetailView.STUB;

    @Nullable
    private Disposable mDetailsSubscription;

    @Nullable
    private SBHistoryDetailsUI mLoadedData;

    @Nullable
    private String mSelectedItemId;

    public HistoryDetailPresenter(@NonNull Context context,
                                  @NonNull String splitBillId,
                                  @NonNull IHistoryDetailsInteractor interactor,
                                  @NonNull IRxSchedulers rxSchedulers,
                                  @NonNull IEventBus eventBus) {
        mSplitBillId = splitBillId;
        mContext = context;
        mInteractor = interactor;
        mRxSchedulers = rxSchedulers;
        mEventBus = eventBus;
    }

    public void onAttach(@NonNull IHistoryDetailView view) {
        mView = view;

        // With cached data, a reattach shows it at once without a request; otherwise the content
        // is hidden and a load starts.
        boolean isAlreadyLoaded = mLoadedData != null;
        mView.showContent(isAlreadyLoaded);
        if (isAlreadyLoaded) {
            mView.onUpdateHistoryDetails(mLoadedData);
        } else {
            loadHistoryDetails();
        }

        mEventBus.register(this);
    }

    public void onDetach() {
        mEventBus.unregister(this);

        mView = IHistoryDetailView.STUB;
        // Disposing cancels any load or status update still running for the detached view.
        stopLoadHistoryDetails();
    }

    public void onRefreshData() {
        loadHistoryDetails();
    }

    public void onBackButtonPressed() {
        mView.onCloseScreen();
    }

    @Override
    public void onChangeStatusPressed(@NonNull SBHistoryDetailsUI.Item item) {
        // Kept in a field because the confirmation Bundle is built later, in onSBActionSelected.
        mSelectedItemId = item.getId();
        mView.showActionDialog(getListOfSBActions(item));
    }

    public void onSBActionSelected(@NonNull SBAction action) {
        Bundle data = new Bundle();
        // The item id travels in the confirmation data, so onEvent uses the id from the event
        // rather than the field.
        data.putString(ARG_ITEM_ID, mSelectedItemId);
        data.putSerializable(ARG_SELECTED_ACTION, action);

        String confMsg = mContext.getResources().getString(R.string.msg_conf_sb_change_item_status);
        mView.showConfDialog(confMsg, REQ_CONF_CHANGE_STATUS, data);
    }

    public void onEvent(@NonNull OnConfirmEvent event) {
        // Declined confirmations, events without data and other request ids are ignored.
        if (!event.isHasConfirmed() || event.getData() == null || event.getRequestId() != REQ_CONF_CHANGE_STATUS) {
            return;
        }
        String itemId = event.getData().getString(ARG_ITEM_ID);
        SBAction action = (SBAction) event.getData().getSerializable(ARG_SELECTED_ACTION);
        // A missing or unknown action maps to "", which skips the update.
        String status = getStatusFromStatusesListMenu(action);

        if (itemId != null && !"".equals(status)) {
            changeHistoryDetailsStatus(itemId, status);
        }
    }

    private void loadHistoryDetails() {
        // Cancels the previous request first, so only the latest load or update reaches the view.
        stopLoadHistoryDetails();

        mDetailsSubscription = mInteractor.getHistoryDetails(mSplitBillId)
                .subscribeOn(mRxSchedulers.io())
                .observeOn(mRxSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showProgress(true))
                .doOnNext(data -> mLoadedData = data)
                .subscribe(detailsUI -> {
                            mView.hideError();
                            mView.showContent(true);
                            mView.onUpdateHistoryDetails(detailsUI);
                        },
                        throwable -> {
                            mView.showProgress(false);
                            String errorMsg = mContext.getString(R.string.msg_error_loading);
                            // With nothing loaded, the error replaces the content; with earlier
                            // data, that data stays visible and only a toast appears.
                            if (mLoadedData == null) {
                                mView.showError(errorMsg);
                                mView.showContent(false);
                            } else {
                                mView.hideError();
                                mView.showToast(errorMsg, Toast.LENGTH_LONG);
                            }
                        },
                        () -> mView.showProgress(false));
    }

    private void changeHistoryDetailsStatus(@NonNull String contactSplitBillStatusId,
                                            @NonNull @SBStatus String status) {
        // Also cancels a running load, so its result cannot overwrite the updated details.
        stopLoadHistoryDetails();

        mDetailsSubscription = mInteractor.updateHistoryStatus(
                mSplitBillId, contactSplitBillStatusId, status)
                .subscribeOn(mRxSchedulers.io())
                .observeOn(mRxSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showLoaderDialog(false))
                .doOnNext(splitBillUI -> mLoadedData = splitBillUI.getDetailsUI())
                .subscribe(
                        splitBillUI -> {
                            mView.onUpdateHistoryDetails(splitBillUI.getDetailsUI());
                            // The updated split bill is handed to the view as the screen's finish
                            // result.
                            mView.setFinishResult(splitBillUI.getSplitBill());
                        },
                        throwable -> {
                            mView.hideLoaderDialog();
                            mView.showAlertMessage(throwable.getMessage());
                        },
                        () -> mView.hideLoaderDialog());
    }

    private void stopLoadHistoryDetails() {
        if (mDetailsSubscription != null) {
            mDetailsSubscription.dispose();
        }
    }

    @NonNull
    private List<SBAction> getListOfSBActions(@NonNull SBHistoryDetailsUI.Item item) {
        List<SBAction> actions = new ArrayList<>(SBAction.values().length);

        // A "Denied" item offers RE_BILL and then PAID; any other status, such as "Unpaid", offers
        // only PAID.
        if ("Denied".equals(item.getStatus())) {
            actions.add(SBAction.RE_BILL);
        }
        actions.add(SBAction.PAID);

        return actions;
    }

    @NonNull
    @SBStatus
    private String getStatusFromStatusesListMenu(@Nullable SBAction action) {
        // RE_BILL maps to "Unpaid" and PAID maps to "Paid"; null or any other action gives "".
        if (action == null) {
            return "";
        }
        if (action == SBAction.RE_BILL) {
            return "Unpaid";
        } else if (action == SBAction.PAID) {
            return "Paid";
        } else {
            return "";
        }
    }

}
