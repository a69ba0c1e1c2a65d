/*
 * Runs a login screen. onInit builds the permission module from RxPermissions, and onAttach
 * refuses to run before that. onLoginClicked logs an analytics event, rejects empty fields, checks
 * permissions and then calls loginInternal. On success loginInternal replaces the screen with the
 * main one; on error it either routes to change-password for ChangePasswordException or shows an
 * alert. The register and forgot-password clicks log their own events and navigate.
 */
package com.zalnovia.app.presentation.presenter.login;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.AnalyticInteractor;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.user.ChangePasswordException;
import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.presentation.view.login.LoginView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Completable;

import javax.inject.Inject;

public class LoginPresenterImpl implements LoginPresenter {

    @NonNull
    private final UserInteractor userInteractor;
    @NonNull
    private final AnalyticInteractor analyticInteractor;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final CRouter router;

    /**
     * Null until onInit; while it is null, onAttach throws IllegalStateException.
     */
    @Nullable
    private AuthorizationPermissionModule permissionModule;
    @NonNull
    private LoginView view = LoginView.STUB;

    @Inject
    public LoginPresenterImpl(@NonNull UserInteractor userInteractor,
                              @NonNull AnalyticInteractor analyticInteractor,
                              @NonNull IRxSchedulers rxSchedulers,
                              @NonNull ResourceInteractor resources,
                              @NonNull CRouter router) {
        this.userInteractor = userInteractor;
        this.analyticInteractor = analyticInteractor;
        this.rxSchedulers = rxSchedulers;
        this.resources = resources;
        this.router = router;
    }

    @Override
    public void onInit(@NonNull RxPermissions rxPermissions) {
        permissionModule = new AuthorizationPermissionModule(rxPermissions);
    }

    @Override
    public void onAttach(@NonNull LoginView view) {
        if (permissionModule == null) {
            throw new IllegalStateException("Initialize method should be called firstly.");
        }
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = LoginView.STUB;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onLoginClicked(@NonNull String login, @NonNull String password) {
        // The event is logged before any check, so rejected clicks with empty fields are counted
        // too.
        analyticInteractor.logEvent(R.string.stat_login);

        if (login.isEmpty()) {
            router.showErrorAlert(resources.getString(R.string.username_is_empty));
            return;
        }

        if (password.isEmpty()) {
            router.showErrorAlert(resources.getString(R.string.password_is_empty));
            return;
        }

        // The granted value is not inspected, so whatever checkPermission emits leads to a login
        // attempt; only an error from checkPermission shows the permission alert.
        if (permissionModule != null) {
            permissionModule.checkPermission().subscribe(
                    granted -> loginInternal(login, password),
                    throwable -> router.showErrorAlert(resources.getString(R.string.permission_error_on_login))
            );
        }
    }

    @Override
    public void onRegisterClicked() {
        analyticInteractor.logEvent(R.string.stat_registration);
        router.navigateTo("REGISTRATION");
    }

    @Override
    public void onForgerPasswordClicked() {
        analyticInteractor.logEvent(R.string.stat_forget_password);
        // Forgot-password is opened as a dialog by key rather than navigated to as a screen.
        router.showDialog("FORGOT_PASSWORD");
    }

    @SuppressLint("CheckResult")
    private void loginInternal(@NonNull String login, @NonNull String password) {
        Completable completable = userInteractor.login(login, password);
        // doFinally comes before the doOnSubscribe steps in the chain but still hides the loader
        // once the login completes, fails or is disposed. Here the loader is shown with only a
        // message.
        completable.subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doFinally(router::hideLoader)
                .doOnSubscribe(disposable -> view.hideKeyboard())
                .doOnSubscribe(disposable -> router.showLoader(resources.getString(R.string.login)))
                .subscribe(() -> router.replaceScreen("MAIN"),
                        throwable -> onLoginError(login, throwable)
                );
    }

    private void onLoginError(@NonNull String login, @NonNull Throwable error) {
        // A ChangePasswordException sends the user to the change-password screen with the login as
        // a navigation argument; any other error shows its message in an alert.
        if (error instanceof ChangePasswordException) {
            router.navigateTo("CHANGE_PASS", login);
        } else {
            router.showErrorAlert(error.getMessage());
        }
    }
}
