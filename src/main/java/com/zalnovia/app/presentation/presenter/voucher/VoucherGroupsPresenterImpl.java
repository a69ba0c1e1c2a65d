/*
 * Loads voucher groups once, keeps them in memory, and shows them on the attached view filtered by
 * the current search text. Loading, search and attach all end in onUpdateUIList, which rebuilds
 * the visible list from the cached groups and the last filter. A view attached mid-load or after a
 * search therefore sees the same state.
 */
package com.zalnovia.app.presentation.presenter.voucher;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.voucher.VoucherInteractor;
import com.zalnovia.app.models.voucher.VoucherGroup;
import com.zalnovia.app.presentation.view.voucher.VoucherGroupsView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VoucherGroupsPresenterImpl implements VoucherGroupsPresenter {

    @NonNull
    private final VoucherInteractor voucherInteractor;
    @NonNull
    private final IRxSchedulers schedulers;
    @NonNull
    private final CRouter router;

    @NonNull
    private VoucherGroupsView view = VoucherGroupsView.STUB;
    @NonNull
    private final List<VoucherGroup> loadedGroups = new ArrayList<>();
    @NonNull
    private String searchFilter = "";
    private boolean loading;

    @Inject
    public VoucherGroupsPresenterImpl(@NonNull VoucherInteractor voucherInteractor,
                                      @NonNull IRxSchedulers schedulers,
                                      @NonNull CRouter router) {
        this.voucherInteractor = voucherInteractor;
        this.schedulers = schedulers;
        this.router = router;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onInit() {
        voucherInteractor
                .getGroups()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(disposable -> loadedGroups.clear())
                .doOnSubscribe(disposable -> view.showProgress(true))
                .doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> view.showProgress(false))
                .doFinally(() -> loading = false)
                .doOnSuccess(loadedGroups::addAll)
                .subscribe(
                        list -> onUpdateUIList(),
                        e -> router.exitWithMessage(e.getMessage())
                );
    }

    @Override
    public void onAttach(@NonNull VoucherGroupsView view) {
        this.view = view;
        this.view.showProgress(loading);
        onUpdateUIList();
    }

    @Override
    public void onDetach() {
        this.view = VoucherGroupsView.STUB;
    }

    @Override
    public void onGroupClicked(@NonNull VoucherGroup group) {
        router.navigateTo("VOUCHER_LIST", group.getId());
    }

    /**
     * The filter is kept, so later attaches and a reload's result apply it too.
     */
    @Override
    public void onSearch(@NonNull String searchFilter) {
        this.searchFilter = searchFilter;
        onUpdateUIList();
    }

    /**
     * An empty filter shows every group; otherwise only groups whose description contains the
     * filter, case-sensitively, so "bus" matches "Airport bus" but not "Bus pass". A new list is
     * built each time, so the view never receives the cache itself.
     */
    private void onUpdateUIList() {
        List<VoucherGroup> list = new ArrayList<>(loadedGroups.size());
        if (searchFilter.isEmpty()) {
            list.addAll(loadedGroups);
        } else {
            for (VoucherGroup group : loadedGroups) {
                if (group.getDescription().contains(searchFilter)) {
                    list.add(group);
                }
            }
        }
        view.onShowGroups(list);
    }
}
