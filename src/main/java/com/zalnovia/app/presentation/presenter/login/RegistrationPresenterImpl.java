/*
 * Drives the registration screen: a register click is validated, the request data is filled in
 * with a generated numeric password and copied fields, a runtime permission is checked, and only
 * then is the account registered through the user interactor. Errors at each stage reach the user
 * as router alerts, and success resets navigation to the login screen. onInit must run before
 * onAttach, because the permission module it builds is used by the click handler.
 */
package com.zalnovia.app.presentation.presenter.login;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.models.account.RegisterData;
import com.zalnovia.app.presentation.view.login.RegistrationView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.tools.AppTools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.security.SecureRandom;

import javax.inject.Inject;

public class RegistrationPresenterImpl implements RegistrationPresenter {
    /**
     * Sentinel meaning no validation message was chosen; checkParams compares against it instead
     * of keeping a separate flag.
     */
    private static final int NO_ERROR_MSG = 0;
    private static final int PASSWORD_LENGTH = 13;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Holds the stub whenever no real view is attached, so callbacks that land after onDetach
     * never touch a detached view.
     */
    @NonNull private RegistrationView view = RegistrationView.STUB;
    @NonNull private final UserInteractor userInteractor;
    @NonNull private final CRouter router;
    @NonNull private final IRxSchedulers schedulers;
    @NonNull private final ResourceInteractor resources;
    @Nullable private AuthorizationPermissionModule permissionModule;

    @Inject
    public RegistrationPresenterImpl(@NonNull UserInteractor userInteractor,
                                     @NonNull CRouter router,
                                     @NonNull IRxSchedulers schedulers,
                                     @NonNull ResourceInteractor resources
    ) {
        this.userInteractor = userInteractor;
        this.router = router;
        this.schedulers = schedulers;
        this.resources = resources;
    }

    @Override
    public void onInit(@NonNull RxPermissions rxPermissions) {
        permissionModule = new AuthorizationPermissionModule(rxPermissions);
    }

    @Override
    public void onAttach(@NonNull RegistrationView view) {
        // Enforces the call order onInit then onAttach, since onRegClicked relies on the
        // permission module.
        if(permissionModule == null) throw new IllegalStateException("Call initialize method firstly");

        this.view = view;
    }

    @Override
    public void onDetach() {
        view = RegistrationView.STUB;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRegClicked(@NonNull RegisterData data) {
        // A failed check has already shown its own alert, so the click simply ends here.
        if(!checkParams(data)) return;
        // Mutates the caller's data: the password is always generated here, the shop name reuses
        // the contact and the phone number reuses the login.
        data.setPassword(generatePassword())
        .setShopName(data.getContact())
        .setPhoneNumber(data.getLogin());

        permissionModule.checkPermission()
                .subscribe(hasPermission -> makeRegisterInternal(data),
                        throwable -> router.showErrorAlert(resources.getString(R.string.permission_error_on_register))
                );
    }


    @SuppressLint("CheckResult")
    private void makeRegisterInternal(@NonNull RegisterData data) {
        // Keyboard hiding and the loader run on subscription, and doFinally hides the loader after
        // both success and error; the login handed to onRegisterSuccess comes from the same data
        // that was sent.
        userInteractor.register(data)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doFinally(router::hideLoader)
                .doOnSubscribe(disposable -> view.hideKeyboard())
                .doOnSubscribe(disposable -> router.showLoader(resources.getString(R.string.register)))
                .subscribe(() -> onRegisterSuccess(data.getLogin()),
                        throwable -> router.showErrorAlert(throwable.getMessage()));
    }


    @NonNull
    private static String generatePassword() {
        StringBuilder builder = new StringBuilder(PASSWORD_LENGTH);
        // The first digit is drawn from 1 to 9 so the string never starts with zero, and the loop
        // adds twelve digits from 0 to 9, giving exactly 13 digits; for example nextInt(9)
        // returning 3 makes the first digit 4.
        builder.append(1 + RANDOM.nextInt(9));
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }

    private boolean checkParams(@NonNull RegisterData data) {
        @StringRes int msgId = NO_ERROR_MSG;

        // Checks run in a fixed order and the first failing one wins: with both login and email
        // empty, only the phone-number message is shown.
        if (data.getLogin().isEmpty()) {
            msgId = R.string.phone_number_is_empty;

        } else if (data.getContact().isEmpty()) {
            msgId = R.string.contact_is_empty;

        } else if (data.getEmail().isEmpty()) {
            msgId = R.string.email_is_empty;

        } else if (!AppTools.checkEmail(data.getEmail())) {
            msgId = R.string.email_wrong_format;
        }

        if (msgId != NO_ERROR_MSG) {
            router.showErrorAlert(resources.getString(msgId));
            return false;
        }

        return true;
    }

    private void onRegisterSuccess(@NonNull String phoneNumber) {
        // Replaces the navigation stack with the login screen, handing it the registered phone
        // number, then shows the success alert over it.
        router.newRootScreen("LOGIN", phoneNumber);
        router.showAlert(resources.getString(R.string.registration_success_title),
                resources.getString(R.string.registration_success_message));
    }

}
