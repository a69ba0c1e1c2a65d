/*
 * Drives the split-bill history screen. The whole history is cached in mLoadedItems, and each
 * redraw passes that cache and the chosen status filter to the interactor, which returns the
 * filtered, sorted list to show. Loading refills the cache and is skipped on reattach while items
 * are held. Single items are upserted when a details screen or a newly created bill reports back.
 * The filter choice outlives detach, and attach restores the spinner to it; detach also swaps in
 * the stub view and cancels a running load.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.business.splitbill.ISBHistoryInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;
import com.zalnovia.appold.screens.splitbill.model.SBStatusFilter;
import com.zalnovia.appold.screens.splitbill.view.ISBHistoryView;
import com.zalnovia.appold.tools.rx.ListLoadingErrorAction;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SBHistoryPresenter implements IHistoryItemSelection, IHistoryFilterSelection {

    @NonNull
    private final ISBHistoryInteractor mHistoryInteractor;
    @NonNull
    private Context mContext;
    @NonNull
    private ISBHistoryView mView = ISBHistoryView.STUB;
    @NonNull
    private IRxSchedulers mRxSchedulers;
    /**
     * Unfiltered cache; the filter is applied only when drawing, so changing it needs no reload.
     */
    @NonNull
    private List<SBHistoryItemUI> mLoadedItems = new ArrayList<>();
    @NonNull
    private SBStatusFilter mFilterStatus = SBStatusFilter.ALL;
    @Nullable
    private Disposable mHistorySubscription;

    public SBHistoryPresenter(@NonNull Context context,
                              @NonNull ISBHistoryInteractor historyInteractor,
                              @NonNull IRxSchedulers rxSchedulers) {
        mContext = context;
        mHistoryInteractor = historyInteractor;
        mRxSchedulers = rxSchedulers;
    }

    public void onAttach(@NonNull ISBHistoryView view) {
        mView = view;
        mView.setFilterSpinner(SBStatusFilter.getTitles(mContext), mFilterStatus.getPosition());
        // With cached items the list is shown at once; otherwise it stays hidden until the load
        // fills the cache.
        mView.showItemsList(!mLoadedItems.isEmpty());
        if (mLoadedItems.isEmpty()) {
            loadHistory();
        } else {
            filterSortAndShowSB();
        }
    }

    public void onDetach() {
        mView = ISBHistoryView.STUB;
        stopLoadHistory();
    }

    public void onRefreshData() {
        loadHistory();
    }

    @Override
    public void onApplyFilter(int position) {
        mFilterStatus = SBStatusFilter.getFilterByPosition(position);

        // With an empty cache nothing is drawn, but the filter is still stored and used by the
        // redraw after the next load.
        if (!mLoadedItems.isEmpty()) {
            filterSortAndShowSB();
        }
    }

    public void onActivityResult(@NonNull OnActivityResult result) {
        // No error handler is needed here because the helper turns errors into an empty stream.
        onActivityResult(mHistoryInteractor.onDetailsActivityResult(result)).subscribe();
    }

    public void onSplitBillCreated(@NonNull SplitBill splitBill) {
        onActivityResult(mHistoryInteractor.onSplitBillCreated(splitBill)).subscribe();
    }

    private Observable<SBHistoryItemUI> onActivityResult(@NonNull Observable<SBHistoryItemUI> observable) {
        // Remove then add replaces an item equal to the returned one, or adds it if new; its
        // position in the cache does not matter since each redraw sorts. For example, a bill whose
        // status changed replaces its old entry and is redrawn under the current filter.
        return observable
                .doOnNext(historyItemUI -> mLoadedItems.remove(historyItemUI))
                .doOnNext(historyItemUI -> mLoadedItems.add(historyItemUI))
                .doOnNext(historyItemUI -> filterSortAndShowSB())
                .onErrorResumeNext(Observable.empty());
    }

    @Override
    public void onHistoryItemSelected(@NonNull SBHistoryItemUI item) {
        mHistoryInteractor
                .getDetailsActivity(item)
                .subscribe(
                        result -> mView.onStartActivityForResult(result.getIntent(), result.getRequestId()),
                        throwable -> {});
    }

    private void loadHistory() {
        // Any running load is cancelled first, so two loads never clear and refill the cache at
        // once.
        stopLoadHistory();
        // The bills load on the io thread; the cache is cleared, refilled and drawn on the main
        // thread, where the filter and the activity results also use it.
        mHistorySubscription =
                mHistoryInteractor.getSplitBills()
                    .subscribeOn(mRxSchedulers.io())
                    .observeOn(mRxSchedulers.mainThread())
                    .doOnNext(list -> mLoadedItems.clear())
                    .doOnNext(list -> mLoadedItems.addAll(list))
                    .doOnSubscribe(disposable -> mView.showProgress(true))
                    .subscribe(list -> filterSortAndShowSB(),
                            new ListLoadingErrorAction(mContext, mLoadedItems, mView)
                                    .setEmptyView(mView)
                                    .setProgressView(mView)
                                    .setToastView(mView),
                            () -> mView.showProgress(false));
    }

    private void filterSortAndShowSB() {
        mHistoryInteractor
                .filterAndSortSplitBills(mLoadedItems, mFilterStatus.getStatus())
                .subscribe(
                        splitBills -> {
                            // The list area follows the whole cache while the empty state follows
                            // the filtered result; for example, five cached bills with none
                            // matching show the list area together with the empty state.
                            mView.showItemsList(!mLoadedItems.isEmpty());
                            mView.hideError();
                            mView.showEmpty(splitBills.isEmpty());
                            mView.showHistoryItems(splitBills);
                        },
                        throwable -> {});
    }

    private void stopLoadHistory() {
        if (mHistorySubscription != null) {
            mHistorySubscription.dispose();
        }
    }
}
