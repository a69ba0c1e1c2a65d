/*
 * Provides the empty method behind PassengersListView.STUB, which accepts a raw List, and
 * triggerInterfaceInit, whose read of STUB initializes the interface.
 */
package com.zalnovia.app.presentation.view.flight.order;

import java.util.List;

public abstract class PassengersListViewDefaults {

    public static void triggerInterfaceInit() {
        @SuppressWarnings("unused")
        PassengersListView view = PassengersListView.STUB;
    }

    static void showPassengersStub(List items) {
    }
}
