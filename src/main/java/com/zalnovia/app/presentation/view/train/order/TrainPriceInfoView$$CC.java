/*
 * Reads TrainPriceInfoView.STUB in a static method, so calling it initialises that interface.
 */
package com.zalnovia.app.presentation.view.train.order;

public abstract class TrainPriceInfoView$$CC {
    public static void $$triggerInterfaceInit() {
        TrainPriceInfoView STUB = TrainPriceInfoView.STUB;
    }
}
