/*
 * Drives a list of split bills that works like the history screen but without a filter. The
 * interactor's list is cached in mLoadedItems; it is loaded on first attach or refresh, and later
 * attaches only re-sort and redraw it. A result from an opened item's screen upserts that item
 * into the cache and redraws. While detached the view is a stub, and detaching cancels a running
 * load.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.business.splitbill.ISBInboxInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;
import com.zalnovia.appold.screens.splitbill.view.ISBInboxView;
import com.zalnovia.appold.tools.rx.ListLoadingErrorAction;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SBInboxPresenter implements IHistoryItemSelection {

    @NonNull
    private final ISBInboxInteractor mInboxInteractor;
    @NonNull
    private Context mContext;
    @NonNull
    private ISBInboxView mView = ISBInboxView.STUB;
    @NonNull
    private IRxSchedulers mRxSchedulers;
    /**
     * Cache of every loaded item; the shown order comes from sortSplitBills, so the cache's own
     * order does not matter.
     */
    @NonNull
    private List<SBHistoryItemUI> mLoadedItems = new ArrayList<>();
    @Nullable
    private Disposable mInboxSubscription;

    public SBInboxPresenter(@NonNull Context context,
                            @NonNull ISBInboxInteractor inboxInteractor,
                            @NonNull IRxSchedulers rxSchedulers) {
        mContext = context;
        mInboxInteractor = inboxInteractor;
        mRxSchedulers = rxSchedulers;
    }

    public void onAttach(@NonNull ISBInboxView view) {
        mView = view;
        // With items cached, reattaching redraws them without a reload.
        if (mLoadedItems.isEmpty()) {
            loadInbox();
        } else {
            sortAndShowSplitBills();
        }
    }

    public void onDetach() {
        mView = ISBInboxView.STUB;
        stopLoadInbox();
    }

    public void onRefreshData() {
        loadInbox();
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        mInboxInteractor
                .onSBInboxActivityResult(requestCode, resultCode, data)
                .doOnNext(historyItemUI -> mLoadedItems.remove(historyItemUI))
                .doOnNext(historyItemUI -> mLoadedItems.add(historyItemUI))
                .subscribe(historyItemUI -> sortAndShowSplitBills(), throwable -> {});
    }

    @Override
    public void onHistoryItemSelected(@NonNull SBHistoryItemUI item) {
        mInboxInteractor
                .getSBInboxActivity(item)
                .subscribe(
                        result -> mView.onStartActivityForResult(result.getIntent(), result.getRequestId()),
                        throwable -> {});
    }

    private void loadInbox() {
        // The previous load is cancelled first so two loads never clear and fill the cache at
        // once.
        stopLoadInbox();
        mInboxSubscription =
                mInboxInteractor.getSplitBills()
                    .subscribeOn(mRxSchedulers.io())
                    .observeOn(mRxSchedulers.mainThread())
                    .doOnSubscribe(disposable -> mView.showProgress(true))
                    .doOnNext(sbHistoryItemUIS -> mLoadedItems.clear())
                    .doOnNext(sbHistoryItemUIS -> mLoadedItems.addAll(sbHistoryItemUIS))
                    .subscribe(sbHistoryItemUIS -> sortAndShowSplitBills(),
                            new ListLoadingErrorAction(mContext, mLoadedItems, mView)
                                    .setEmptyView(mView)
                                    .setProgressView(mView)
                                    .setToastView(mView),
                            () -> mView.showProgress(false));
    }

    private void sortAndShowSplitBills() {
        mInboxInteractor
                .sortSplitBills(mLoadedItems)
                .subscribe(
                        splitBills -> {
                            // Clears any earlier error state before drawing; the empty state
                            // follows the sorted list that is about to be shown.
                            mView.hideError();
                            mView.showEmpty(splitBills.isEmpty());
                            mView.showSplitBillItems(splitBills);
                        },
                        throwable -> {});
    }

    private void stopLoadInbox() {
        if (mInboxSubscription != null) {
            mInboxSubscription.dispose();
        }
    }
}
