/*
 * View contract whose only abstract method, hideKeyboard, STUB maps to a no-op.
 */
package com.zalnovia.app.presentation.view.login;

import com.zalnovia.appold.tools.view.IHideKeyboardView;

public interface LoginView extends IHideKeyboardView {
	LoginView STUB = LoginViewStubs::noOp;
}
