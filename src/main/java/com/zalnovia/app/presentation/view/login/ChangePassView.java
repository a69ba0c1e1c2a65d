/*
 * View contract whose only abstract method, hideKeyboard, STUB maps to a no-op.
 */
package com.zalnovia.app.presentation.view.login;

import com.zalnovia.appold.tools.view.IHideKeyboardView;

public interface ChangePassView extends IHideKeyboardView {
	ChangePassView STUB = ChangePassViewStubs::noOp;
}
