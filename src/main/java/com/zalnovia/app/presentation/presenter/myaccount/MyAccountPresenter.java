/*
 * Declares the account screen presenter: init, view attach and detach, and cancelling a load that
 * is under way.
 */
package com.zalnovia.app.presentation.presenter.myaccount;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.myaccount.MyAccountView;

public interface MyAccountPresenter {

    void onInit();

    void onAttach(@NonNull MyAccountView view);

    void onLoadingCancel();

    void onDetach();
}
