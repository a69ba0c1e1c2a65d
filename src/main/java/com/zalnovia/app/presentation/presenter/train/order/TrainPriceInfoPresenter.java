/*
 * Presenter contract for the train price info panel: a view is attached and later detached.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.train.order.TrainPriceInfoView;

public interface TrainPriceInfoPresenter {
    void onAttach(@NonNull TrainPriceInfoView view);

    void onDetach();
}
