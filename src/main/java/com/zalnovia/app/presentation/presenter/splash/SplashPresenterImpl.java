/*
 * Runs the splash screen's startup: onInit starts USSD synchronization, and each attach loads the
 * splash config on the io scheduler. When the result says the user is authorized, the router opens
 * "MAIN" as a new root screen, otherwise "AUTHORIZATION", both with the SplashInfo as argument. A
 * failed config load exits with the localized connection-error string. The same attach also starts
 * a user-info refresh whose outcome is ignored, and onDetach disposes only the config load.
 */
package com.zalnovia.app.presentation.presenter.splash;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.splash.SplashInteractor;
import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.domain.ussd.USSDInteractor;
import com.zalnovia.app.models.splash.SplashInfo;
import com.zalnovia.app.presentation.view.splash.SplashView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SplashPresenterImpl implements SplashPresenter {

    // Inject
    @NonNull
    private final SplashInteractor splashInteractor;
    @NonNull
    private final UserInteractor userInteractor;
    @NonNull
    private final USSDInteractor ussdInteractor;
    @NonNull
    private final ResourceInteractor resourceInteractor;
    @NonNull
    private final CRouter router;
    @NonNull
    private final IRxSchedulers schedulers;

    // Resources
    @NonNull
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    public SplashPresenterImpl(@NonNull SplashInteractor splashInteractor,
                               @NonNull UserInteractor userInteractor,
                               @NonNull USSDInteractor ussdInteractor,
                               @NonNull ResourceInteractor resourceInteractor,
                               @NonNull CRouter router,
                               @NonNull IRxSchedulers schedulers) {
        this.splashInteractor = splashInteractor;
        this.userInteractor = userInteractor;
        this.ussdInteractor = ussdInteractor;
        this.resourceInteractor = resourceInteractor;
        this.router = router;
        this.schedulers = schedulers;
    }

    @Override
    public void onInit() {
        ussdInteractor.startUSSDSynchronization();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onAttach(@NonNull SplashView view) {
        // The config load is the only subscription kept, so only it is cancelled on detach and
        // only it decides navigation.
        final Disposable splashDisposable = splashInteractor
                .loadConfig()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onNextScreen, t -> onErrorLoading());
        // The returned disposable is dropped, which is why CheckResult is suppressed. The empty
        // error handler keeps a failure from reaching RxJava's global error handler. There is no
        // observeOn because neither callback touches the UI.
        userInteractor
                .updateUserInfo()
                .subscribeOn(schedulers.io())
                .subscribe(() -> {}, t -> {});
        this.compositeDisposable.add(splashDisposable);
    }

    @Override
    public void onDetach() {
        compositeDisposable.clear();
    }

    private void onNextScreen(@NonNull SplashInfo splashInfo) {
        if (splashInfo.isUserAuthorized()) {
            // Both outcomes pass the same SplashInfo on; only the screen key differs.
            router.newRootScreen("MAIN", splashInfo);
        } else {
            router.newRootScreen("AUTHORIZATION", splashInfo);
        }
    }

    private void onErrorLoading() {
        // The error itself is discarded, so every failure of loadConfig, whatever its cause, shows
        // the same connection_error text.
        router.exitWithMessage(resourceInteractor.getString(R.string.connection_error));
    }
}
