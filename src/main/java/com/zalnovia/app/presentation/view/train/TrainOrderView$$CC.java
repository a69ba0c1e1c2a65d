/*
 * Reading TrainOrderView.STUB forces that interface to initialize its static fields.
 */
package com.zalnovia.app.presentation.view.train;

public abstract class TrainOrderView$$CC {
    public static void $$triggerInterfaceInit() {
        TrainOrderView view = TrainOrderView.STUB;
    }
}
