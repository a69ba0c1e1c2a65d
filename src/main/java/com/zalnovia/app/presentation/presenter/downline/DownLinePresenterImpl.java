/*
 * Registers a downline account from form data once local validation passes, with a loader shown
 * during the request and the outcome reported through the router. onRegister first asks the
 * validator for an error message; a non-null message is shown as an alert and stops the request.
 * Otherwise registration runs on the io scheduler. Success exits the screen with a localized
 * message, and failure shows the throwable's message. The subscription is not kept, so nothing in
 * this class can cancel a request once it has started.
 */
package com.zalnovia.app.presentation.presenter.downline;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.models.account.RegisterData;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import javax.inject.Inject;

public class DownLinePresenterImpl implements DownLinePresenter {

    private @NonNull final DownloadFieldsValidator fieldsValidator;
    private @NonNull final UserInteractor userInteractor;
    private @NonNull final CRouter router;
    private @NonNull final IRxSchedulers rxSchedulers;
    private @NonNull final ResourceInteractor resources;

    @Inject
    public DownLinePresenterImpl(@NonNull final DownloadFieldsValidator fieldsValidator,
                                 @NonNull final UserInteractor userInteractor,
                                 @NonNull final CRouter router,
                                 @NonNull final IRxSchedulers rxSchedulers,
                                 @NonNull final ResourceInteractor resources) {

        this.fieldsValidator = fieldsValidator;
        this.userInteractor = userInteractor;
        this.router = router;
        this.rxSchedulers = rxSchedulers;
        this.resources = resources;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRegister(@NonNull final RegisterData downlineRegistryData,
                           final boolean hasSwift) {

        // Validation comes before any request, so form data that fails it never reaches the
        // interactor.
        if (validationError(downlineRegistryData, hasSwift)) {
            return;
        }

        // The loader is shown on subscribe and hidden in doFinally, which runs after either the
        // success or the error callback path.
        userInteractor.registerDownLine(downlineRegistryData)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null, false))
                .doFinally(router::hideLoader)
                .subscribe(
                        () -> router.exitWithMessage(resources.getString(R.string.registry_downline_success)),
                        throwable -> router.showErrorAlert(throwable.getMessage())
                );
    }

    /**
     * Returns true only after showing the validator's message; a null result from
     * validateParameters means the data passed. hasSwift is forwarded unchanged to the validator.
     */
    private boolean validationError(@NonNull final RegisterData downlineRegistryData, boolean hasSwift) {
        final String error = fieldsValidator.validateParameters(downlineRegistryData, hasSwift);

        boolean hasError = error != null;
        if (hasError) {
            router.showErrorAlert(error);
        }
        return hasError;
    }
}
