/*
 * Presenter contract for the current balance view: bound by onAttach, released by onDetach, and
 * told of update-balance and add-balance clicks.
 */
package com.zalnovia.app.presentation.presenter.currentbalance;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.currentbalance.CurrentBalanceView;

public interface CurrentBalancePresenter {

    void onAttach(@NonNull CurrentBalanceView view);

    void onDetach();

    void onUpdateBalanceClicked();

    void onAddBalanceClicked();
}
