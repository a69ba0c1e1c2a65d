/*
 * Shows the user's current balance as a formatted price, lets the user request a refresh of user
 * info, and routes to the deposit screen. onAttach subscribes to the interactor's balance stream
 * and pushes each value to the view. onUpdateBalanceClicked only starts the refresh and shows
 * progress; any new balance arrives through that same stream. onDetach swaps in the stub view and
 * clears every subscription, so onAttach must run first for balances to reach a real view.
 */
package com.zalnovia.app.presentation.presenter.currentbalance;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.presentation.view.currentbalance.CurrentBalanceView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CurrentBalancePresenterImpl implements CurrentBalancePresenter {

    /**
     * Starts as the no-op stub, so calls made before onAttach or after onDetach reach no real
     * view.
     */
    private @NonNull CurrentBalanceView view = CurrentBalanceView.STUB;
    private @NonNull final UserInteractor userInteractor;
    private @NonNull final IRxSchedulers schedulers;
    private @NonNull final ResourceInteractor resources;
    private @NonNull final CRouter router;
    private @NonNull final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public CurrentBalancePresenterImpl(@NonNull final UserInteractor userInteractor,
                                       @NonNull final IRxSchedulers schedulers,
                                       @NonNull final ResourceInteractor resources,
                                       @NonNull final CRouter router) {

        this.userInteractor = userInteractor;
        this.schedulers = schedulers;
        this.resources = resources;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull final CurrentBalanceView view) {
        this.view = view;
        // Work runs on the io scheduler and is delivered on the main thread. There each balance is
        // turned into text, substituted into the rp_price string resource, and passed to
        // showBalance.
        final Disposable disposable = userInteractor
                .currentBalanceFlowable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .map(String::valueOf)
                .map(balance -> resources.getString(R.string.rp_price, balance))
                .subscribe(view::showBalance, (exc) -> {
                });

        disposables.add(disposable);
    }

    @Override
    public void onDetach() {
        this.view = CurrentBalanceView.STUB;
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // onAttach can add new ones.
        disposables.clear();
    }

    @Override
    public void onUpdateBalanceClicked() {
        // Progress is shown when the request is subscribed and hidden in doFinally, so it turns
        // off after success, after failure, or when onDetach disposes the request.
        final Disposable disposable = userInteractor
                .updateUserInfo()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(d -> view.showProgress(true))
                .doFinally(() -> view.showProgress(false))
                .subscribe(() -> {
                }, error -> {
                });

        disposables.add(disposable);
    }

    @Override
    public void onAddBalanceClicked() {
        router.navigateTo("DEPOSIT");
    }
}
