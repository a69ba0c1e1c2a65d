package com.zalnovia.app.presentation.view.login;

public abstract class RegistrationViewStubs {

	static public void triggerInterfaceInit() {
		// forces initialization of the interface's STUB field
		RegistrationView view = RegistrationView.STUB;
	}

	/**
	 * Method reference target for STUB. Its signature must match the view's one method.
	 */
	static void noOp() {}
}
