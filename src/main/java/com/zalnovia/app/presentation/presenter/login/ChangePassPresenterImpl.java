/*
 * Handles a change-password screen. onInit stores the login the presenter acts for, and
 * onChangeClicked checks the three fields before changing the password and then logging in with
 * the new one. Success replaces the screen with the main one, and check failures and request
 * errors appear as router alerts. If onInit has not been called, every click stops at the
 * empty-login check.
 */
package com.zalnovia.app.presentation.presenter.login;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.presentation.view.login.ChangePassView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.Completable;

import javax.inject.Inject;

public class ChangePassPresenterImpl implements ChangePassPresenter {

    /**
     * Android never assigns 0 as a resource id, so 0 can mark the no-error case.
     */
    private static final int NO_ERROR_MSG = 0;

    @NonNull
    private final UserInteractor userInteractor;
    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;

    @NonNull
    private ChangePassView view = ChangePassView.STUB;
    @NonNull
    private String userLogin = "";

    @Inject
    public ChangePassPresenterImpl(@NonNull UserInteractor userInteractor,
                                   @NonNull ResourceInteractor resources,
                                   @NonNull IRxSchedulers rxSchedulers,
                                   @NonNull CRouter router) {
        this.userInteractor = userInteractor;
        this.resources = resources;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onInit(@NonNull String login) {
        userLogin = login;
    }

    @Override
    public void onAttach(@NonNull ChangePassView view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = ChangePassView.STUB;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onChangeClicked(@NonNull String curPassword, @NonNull String newPassword, @NonNull String repeatPassword) {
        if (!checkParams(curPassword, newPassword, repeatPassword)) {
            return;
        }

        // andThen subscribes to the login only after changePassword completes; if the change
        // fails, the login is never attempted and that error reaches the subscriber.
        Completable completable = userInteractor.changePassword(userLogin, curPassword, newPassword)
                .andThen(userInteractor.login(userLogin, newPassword));

        // The keyboard is hidden and then the loader shown on subscription, and doFinally hides
        // the loader on completion, error or disposal. The returned Disposable is not kept, so
        // onDetach does not cancel this request.
        completable.subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.hideKeyboard())
                .doOnSubscribe(disposable -> router.showLoader(resources.getString(R.string.loading_msg), false))
                .doFinally(router::hideLoader)
                .subscribe(() -> router.replaceScreen("MAIN"),
                        throwable -> router.showErrorAlert(throwable.getMessage()));
    }

    private boolean checkParams(@NonNull String curPassword, @NonNull String newPassword, @NonNull String repeatPassword) {
        // The checks run in order and only the first failure is reported; for example, an empty
        // current password with mismatched new ones reports only empty_password.
        int errorRes;

        if (userLogin.isEmpty()) {
            errorRes = R.string.please_login;
        } else if (curPassword.isEmpty()) {
            errorRes = R.string.empty_password;
        } else if (newPassword.isEmpty() || repeatPassword.isEmpty()) {
            errorRes = R.string.empty_new_password;
        } else if (!newPassword.equals(repeatPassword)) {
            errorRes = R.string.password_differents;
        } else {
            errorRes = NO_ERROR_MSG;
        }

        if (errorRes != NO_ERROR_MSG) {
            router.showErrorAlert(resources.getString(errorRes));
            return false;
        }

        return true;
    }
}
