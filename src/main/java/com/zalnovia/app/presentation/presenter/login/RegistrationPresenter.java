/*
 * Declares the registration presenter: onInit receives RxPermissions for permission requests, then
 * the attached view sends the filled RegisterData when registration is tapped.
 */
package com.zalnovia.app.presentation.presenter.login;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.account.RegisterData;
import com.zalnovia.app.presentation.view.login.RegistrationView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface RegistrationPresenter {
    void onInit(@NonNull RxPermissions rxPermissions);

    void onAttach(@NonNull RegistrationView view);

    void onDetach();

    void onRegClicked(@NonNull RegisterData data);
}
