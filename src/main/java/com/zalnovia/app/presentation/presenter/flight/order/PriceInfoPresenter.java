/*
 * Declares the price info presenter, which only attaches to and detaches from its view.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.order.PriceInfoView;

public interface PriceInfoPresenter {
    void onAttach(@NonNull PriceInfoView view);

    void onDetach();
}
