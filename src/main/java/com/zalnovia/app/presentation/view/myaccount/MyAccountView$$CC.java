package com.zalnovia.app.presentation.view.myaccount;

/**
 * Companion class that triggers initialization of the static fields of {@link MyAccountView}.
 */
public abstract class MyAccountView$$CC {
  /**
   * Reading STUB forces MyAccountView's static fields to initialise.
   */
  public static void $$triggerInterfaceInit() {
    MyAccountView stub = MyAccountView.STUB;
  }
}
