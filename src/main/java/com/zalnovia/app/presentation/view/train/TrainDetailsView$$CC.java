/*
 * Reading TrainDetailsView.STUB forces that interface to initialize its static fields.
 */
package com.zalnovia.app.presentation.view.train;

public abstract class TrainDetailsView$$CC {
    public static void $$triggerInterfaceInit() {
        TrainDetailsView view = TrainDetailsView.STUB;
    }
}
