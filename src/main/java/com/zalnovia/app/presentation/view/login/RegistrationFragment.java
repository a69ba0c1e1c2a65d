/*
 * Registration screen that collects contact info, email and a phone number, and sends them to the
 * presenter as RegisterData when the register button is clicked. On first creation the phone field
 * is pre-filled from AppTools.getUserMsisdn. The presenter gets an RxPermissions bound to this
 * fragment in onViewCreated. It is attached from onResume to onPause, alongside a keyboard
 * listener that hides the logo while the keyboard is open.
 */
package com.zalnovia.app.presentation.view.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalnovia.app.R;
import com.zalnovia.app.models.account.RegisterData;
import com.zalnovia.app.presentation.presenter.login.RegistrationPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.AppTools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class RegistrationFragment extends GeneralFragment implements RegistrationView {

	@Inject
	RegistrationPresenter presenter;

	@Nullable
	private Unregistrar keyboardUnregistrar;

	@Nullable
	private  View logoLayout;

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach so the presenter is set before the view is built.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.register_layout, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

		EditText etContactInfo = view.findViewById(R.id.et_contact);
		EditText etEmail = view.findViewById(R.id.et_email);
		EditText etPhone = view.findViewById(R.id.et_phone);
		logoLayout = view.findViewById(R.id.logo_layout);
		// The phone field is pre-filled only when there is no saved state, so a restore keeps the
		// user's own edits.
		if (savedInstanceState == null) {
			etPhone.setText(AppTools.getUserMsisdn());
		}
		View bRegister = view.findViewById(R.id.b_register);
		// The phone field's text becomes the login. Contact info and email are copied as typed, at
		// click time.
		bRegister.setOnClickListener(v -> presenter.onRegClicked(
				new RegisterData()
						.setLogin(etPhone.getText().toString())
						.setContact(etContactInfo.getText().toString())
						.setEmail(etEmail.getText().toString())
		));
		// Runs on every view creation, handing the presenter a permission requester bound to this
		// fragment.
		presenter.onInit(new RxPermissions(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onAttach(this);
		// Applies the current keyboard state before registering, then keeps the handle so onPause
		// can unregister.
		onKeyboardShown(KeyboardVisibilityEvent.isKeyboardVisible(requireActivity()));
		keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity(), this::onKeyboardShown);
	}

	@Override
	public void onPause() {
		// Unregistering before detaching ends keyboard callbacks before the presenter lets go of
		// the view.
		if (keyboardUnregistrar != null) keyboardUnregistrar.unregister();
		presenter.onDetach();
		super.onPause();
	}

	@Override
	public void hideKeyboard() {
		hideKeyboard(getActivity());
	}

	/**
	 * The logo is hidden while the keyboard shows and visible otherwise. The call does nothing if
	 * the layout has no logo view.
	 */
	private void onKeyboardShown(boolean isShown) {
		if (logoLayout != null) {
			logoLayout.setVisibility(
					isShown ? View.GONE : View.VISIBLE
			);
		}
	}
}
