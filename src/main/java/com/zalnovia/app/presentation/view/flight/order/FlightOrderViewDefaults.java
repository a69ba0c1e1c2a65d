/*
 * Provides the no-op method behind FlightOrderView.STUB and triggerInterfaceInit, whose read of
 * STUB makes the interface initialize.
 */
package com.zalnovia.app.presentation.view.flight.order;

public abstract class FlightOrderViewDefaults {

    public static void triggerInterfaceInit() {
        @SuppressWarnings("unused")
        FlightOrderView view = FlightOrderView.STUB;
    }

    static void showInfoStub(String departure, String returnInfo) {
    }
}
