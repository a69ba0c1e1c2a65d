/*
 * Contract for a screen that receives a PriceInfoUI to display, with STUB as an implementation
 * that does nothing.
 */
package com.zalnovia.app.presentation.view.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.PriceInfoUI;

public interface PriceInfoView {

    /**
     * Display total price info.
     */
    void onShowPriceInfo(@NonNull PriceInfoUI data);

    PriceInfoView STUB = PriceInfoViewDefaults::onShowPriceInfoStub;
}
