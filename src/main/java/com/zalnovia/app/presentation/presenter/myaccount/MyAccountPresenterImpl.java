/*
 * Loads account information for the my-account screen: onInit refreshes the user data through the
 * interactor behind a router loader, then both caches the result and hands it to the view.
 * onAttach replays the cached value, which is null until the load succeeds, so the view must
 * accept null. Cancelling the loading leaves the screen through the router.
 */
package com.zalnovia.app.presentation.presenter.myaccount;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.data.network.dto.UserInfoResponse;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.presentation.view.myaccount.MyAccountView;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import javax.inject.Inject;

public class MyAccountPresenterImpl implements MyAccountPresenter {

    @NonNull private MyAccountView view = MyAccountView.STUB;
    @NonNull private final UserInteractor userInteractor;
    @NonNull private final IRxSchedulers rxSchedulers;
    @NonNull private final ResourceInteractor resources;
    @NonNull private final CRouter router;
    @Nullable private UserInfoResponse userInfo;

    @Inject
    public MyAccountPresenterImpl(@NonNull UserInteractor userInteractor,
                           @NonNull IRxSchedulers rxSchedulers,
                           @NonNull ResourceInteractor resources,
                           @NonNull CRouter router
    ) {
        this.userInteractor = userInteractor;
        this.rxSchedulers = rxSchedulers;
        this.resources = resources;
        this.router = router;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onInit() {
        userInteractor.updateUserInfoAndReturnData()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSuccess(userInfo -> this.userInfo = userInfo)
                .doOnSubscribe(disposable -> router.showLoader(resources.getString(R.string.user_data_load)))
                .doFinally(router::hideLoader)
                .subscribe(response -> view.onUserInfoLoaded(response), Logr::e);
    }

    @Override
    public void onAttach(@NonNull MyAccountView view) {
        this.view = view;
        // Passes null when attached before onInit's load has succeeded.
        this.view.onUserInfoLoaded(userInfo);

    }

    @Override
    public void onLoadingCancel() {
        router.exit();
    }

    @Override
    public void onDetach() {
        this.view = MyAccountView.STUB;
    }
}
