/*
 * Presenter that loads banners for an attached view and drives the advance of the visible banner.
 * onAttach starts loading on the io scheduler and delivers results on the main thread, where the
 * cached list is replaced, the view is updated and rotation restarts from index 0. setBannerIndex
 * keeps one rotation subscription, built from the interactor's stream of next indices, and
 * onDetach cancels both the load and the rotation and swaps in the stub view.
 */
package com.zalnovia.app.presentation.presenter.banner;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.domain.banner.BannerInteractor;
import com.zalnovia.app.models.banner.Banner;
import com.zalnovia.app.presentation.view.banner.BannerView;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BannerPresenterImpl implements BannerPresenter {

    private static final int INITIAL_BANNER_INDEX = -1;

    @NonNull
    private final BannerInteractor interactor;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @Nullable
    private Disposable nextBannerDisposable;

    /**
     * STUB stands in while no view is attached, so late callbacks need no null checks.
     */
    @NonNull
    private BannerView view = BannerView.STUB;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();
    @NonNull
    private final List<Banner> banners = new ArrayList<>();

    private int currentBannerIndex = INITIAL_BANNER_INDEX;

    @Inject
    public BannerPresenterImpl(@NonNull BannerInteractor interactor,
                               @NonNull IRxSchedulers rxSchedulers) {
        this.interactor = interactor;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onAttach(@NonNull BannerView view) {
        this.view = view;
        disposables.add(getBannerLoading());
    }

    @Override
    public void onDetach() {
        disposables.clear();
        stopNextBannerDisposable();
        view = BannerView.STUB;
    }

    @Override
    public void onChangeBannerIndex(int currentIndex) {
        setBannerIndex(currentIndex);
    }

    @NonNull
    private Disposable getBannerLoading() {
        // On each emission these steps run in order: clear and refill the list, toggle the empty
        // message, show the banners and hide progress. The subscriber then resets
        // currentBannerIndex, so setBannerIndex(0) isn't skipped as a repeat.
        return interactor.getBanners()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnNext(banners -> this.banners.clear())
                .doOnNext(banners::addAll)
                .doOnNext(banners -> view.showEmptyBannersMessage(banners.isEmpty()))
                .doOnNext(view::showBanners)
                .doOnNext(banners -> view.showProgress(false))
                .doFinally(() -> view.showProgress(false))
                .doOnSubscribe(subscription -> view.showProgress(true))
                .subscribe(
                        banners -> { currentBannerIndex = INITIAL_BANNER_INDEX; setBannerIndex(0); },
                        Logr::e);
    }

    private void setBannerIndex(int currentIndex) {
        // A request for the index already current is ignored, so the running rotation subscription
        // isn't replaced.
        if (currentBannerIndex == currentIndex) return;
        stopNextBannerDisposable();
        currentBannerIndex = currentIndex;
        // Each emitted index updates currentBannerIndex before the view hears of it, so a later
        // onChangeBannerIndex with that same index is ignored.
        nextBannerDisposable = interactor.getNextBannerIndex(currentIndex, banners.size())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnNext(integer -> this.currentBannerIndex = integer)
                .subscribe(
                        view::onUpdateBannerIndex,
                        Logr::e);
    }

    private void stopNextBannerDisposable() {
        if (nextBannerDisposable != null) {
            nextBannerDisposable.dispose();
        }
    }
}
