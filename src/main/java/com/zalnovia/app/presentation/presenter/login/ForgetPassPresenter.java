/*
 * Declares the forgotten-password presenter: view attach and detach, plus submitting the entered
 * e-mail.
 */
package com.zalnovia.app.presentation.presenter.login;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.login.ForgetPassView;

public interface ForgetPassPresenter {
    void onAttach(@NonNull ForgetPassView view);

    void onDetach();

    void onForgetClicked(@NonNull String email);
}
