/*
 * Reads TrainPassengerListView.STUB in a static method, so calling it initialises that interface.
 */
package com.zalnovia.app.presentation.view.train.order;

public abstract class TrainPassengerListView$$CC {
    public static void $$triggerInterfaceInit() {
        TrainPassengerListView STUB = TrainPassengerListView.STUB;
    }
}
