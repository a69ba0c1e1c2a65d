/*
 * Dialog with a single login field that sends the entered text to the presenter when the
 * forgot-password button is clicked. The presenter is attached from onResume to onPause. It can
 * hide the keyboard and close the dialog through hideKeyboard and onCloseScreen.
 */
package com.zalnovia.app.presentation.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.login.ForgetPassPresenter;
import com.zalnovia.appold.dialogs.GeneralDialog;
import com.zalnovia.appold.tools.AppTools;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class ForgetPassDialog extends GeneralDialog implements ForgetPassView {

	@Inject
	ForgetPassPresenter presenter;

	@Override
	public void onAttach(Activity activity) {
		// Injection runs before super.onAttach so the presenter exists before onViewCreated wires
		// the click.
		AndroidSupportInjection.inject(this);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.forget_pass_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		EditText etLogin = view.findViewById(R.id.et_username);
		View btnLogin = view.findViewById(R.id.b_forgot_password);

		// The login text is read at click time, not when the view is created.
		btnLogin.setOnClickListener(v -> presenter.onForgetClicked(
				etLogin.getText().toString()));
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onAttach(this);
	}

	@Override
	public void onPause() {
		// Detaching before super.onPause stops presenter callbacks while the dialog is in the
		// background.
		presenter.onDetach();
		super.onPause();
	}

	@Override
	public void hideKeyboard() {
		AppTools.hideKeyboard(getActivity());
	}

	@Override
	public void onCloseScreen() {
		this.dismiss();
	}
}
