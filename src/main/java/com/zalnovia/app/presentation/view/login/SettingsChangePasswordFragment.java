/*
 * Password change from the settings area. It uses the same presenter and fields as the login-flow
 * screen, but reads the login from PreferenceSettings instead of the fragment arguments. The
 * presenter is initialised on attach, attached from onResume to onPause, and given the three field
 * values on submit. There is no keyboard-visibility handling here.
 */
package com.zalnovia.app.presentation.view.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.login.ChangePassPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.settings.PreferenceSettings;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class SettingsChangePasswordFragment extends GeneralFragment implements ChangePassView {

	@Inject
	ChangePassPresenter presenter;

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach so the presenter exists when onInit is called a few
		// steps later.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
		// The stored login is read on every attach, and whatever getLogin returns is passed on
		// as-is.
		String userLogin = PreferenceSettings.from(context).getLogin();
		presenter.onInit(userLogin);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fmt_settings_change_pwd, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		EditText etCurrentPwd = view.findViewById(R.id.change_pwd_current_pwd);
		EditText etNewPwd = view.findViewById(R.id.change_pwd_new_pwd);
		EditText etRepeatPwd = view.findViewById(R.id.change_pwd_repeat_pwd);
		View btnChangePwd = view.findViewById(R.id.change_pwd_submit);
		// All three password strings are read at click time and passed through unchanged.
		btnChangePwd.setOnClickListener(v -> presenter.onChangeClicked(
				etCurrentPwd.getText().toString(),
				etNewPwd.getText().toString(),
				etRepeatPwd.getText().toString())
		);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onAttach(this);
	}

	@Override
	public void onPause() {
		// Detach before super.onPause, matching the attach after super.onResume.
		presenter.onDetach();
		super.onPause();
	}

	@Override
	public void hideKeyboard() {
		hideKeyboard(getActivity());
	}
}
