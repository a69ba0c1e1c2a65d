/*
 * Declares the login presenter: onInit receives an RxPermissions instance for permission requests,
 * then the view reports login taps with credentials, plus register and forgot-password taps.
 */
package com.zalnovia.app.presentation.presenter.login;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.login.LoginView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface LoginPresenter {
    void onInit(@NonNull RxPermissions rxPermissions);

    void onAttach(@NonNull LoginView view);

    void onDetach();

    void onLoginClicked(@NonNull String login, @NonNull String password);

    void onRegisterClicked();

    void onForgerPasswordClicked();
}
