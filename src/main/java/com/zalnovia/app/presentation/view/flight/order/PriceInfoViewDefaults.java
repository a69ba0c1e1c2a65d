/*
 * Provides the no-op method behind PriceInfoView.STUB and triggerInterfaceInit, whose read of STUB
 * makes the interface initialize.
 */
package com.zalnovia.app.presentation.view.flight.order;

import com.zalnovia.app.presentation.model.flight.PriceInfoUI;

public abstract class PriceInfoViewDefaults {

    public static void triggerInterfaceInit() {
        @SuppressWarnings("unused")
        PriceInfoView view = PriceInfoView.STUB;
    }

    static void onShowPriceInfoStub(PriceInfoUI data) {
    }
}
