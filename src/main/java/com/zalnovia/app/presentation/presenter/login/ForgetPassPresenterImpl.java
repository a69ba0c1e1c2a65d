/*
 * Sends a forgotten-password request for an email and reports the outcome through the router,
 * either as a success dialog or as an error alert. The view is set on attach and reset to STUB on
 * detach.
 */
package com.zalnovia.app.presentation.presenter.login;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.models.dialog.DialogBuilder;
import com.zalnovia.app.presentation.view.login.ForgetPassView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.Completable;

import javax.inject.Inject;

public class ForgetPassPresenterImpl implements ForgetPassPresenter {

    @NonNull
    private final UserInteractor userInteractor;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;
    @NonNull
    private final ResourceInteractor resourceInteractor;

    @NonNull
    private ForgetPassView view = ForgetPassView.STUB;

    @Inject
    public ForgetPassPresenterImpl(@NonNull UserInteractor userInteractor,
                                   @NonNull IRxSchedulers rxSchedulers,
                                   @NonNull ResourceInteractor resourceInteractor,
                                   @NonNull CRouter router) {
        this.userInteractor = userInteractor;
        this.rxSchedulers = rxSchedulers;
        this.resourceInteractor = resourceInteractor;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull ForgetPassView view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = ForgetPassView.STUB;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onForgetClicked(@NonNull String email) {
        // An empty email returns silently, with no alert and no request.
        if (email.isEmpty()) {
            return;
        }

        Completable completable = userInteractor.forgetPassword(email);
        // The three doOnSubscribe actions run in order at subscription: the keyboard is hidden,
        // the loader shown, and the view asked to close. The outcome dialog or alert therefore
        // comes from the router after the screen has already been asked to close. Each lambda
        // reads view when it runs, so after detach it reaches STUB.
        completable.subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.hideKeyboard())
                .doOnSubscribe(disposable -> router.showLoader(resourceInteractor.getString(R.string.send_forgetpass_msg), false))
                .doOnSubscribe(disposable -> view.onCloseScreen())
                .doFinally(router::hideLoader)
                .subscribe(() -> router.showDialog(new DialogBuilder()
                                .setTitle(resourceInteractor.getString(R.string.success))
                                .setMessage(resourceInteractor.getString(R.string.forgetpass_success_msg))),
                        throwable -> router.showErrorAlert(throwable.getMessage()));
    }
}
