/*
 * Declares the change-password presenter: onInit takes the login, then the view sends the current,
 * new and repeated passwords when change is tapped.
 */
package com.zalnovia.app.presentation.presenter.login;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.login.ChangePassView;

public interface ChangePassPresenter {
    void onInit(@NonNull String login);

    void onAttach(@NonNull ChangePassView view);

    void onDetach();

    void onChangeClicked(@NonNull String curPassword, @NonNull String newPassword, @NonNull String repeatPassword);
}
