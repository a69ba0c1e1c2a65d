/*
 * Concrete login screen built on BaseLoginFragment. It adds a keyboard-visibility listener that
 * hides both the registration and logo layouts while the keyboard is open. The listener lives from
 * onStart to onStop, the same span in which the base class keeps the presenter attached.
 */
package com.zalnovia.app.presentation.view.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnovia.app.R;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class LoginFragment extends BaseLoginFragment {

	@Nullable
	private View registrationLayout;
	@Nullable
	private View logoLayout;

	@Nullable
	private Unregistrar keyboardUnregistrar;

	@NonNull
	public static LoginFragment getInstance(@Nullable String userName) {
		// Delegates to the base helper, so the username ends up under the base class's argument
		// key.
		return BaseLoginFragment.setArguments(new LoginFragment(), userName);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// Calling super first keeps the base class's field wiring and presenter init.
		super.onViewCreated(view, savedInstanceState);
		registrationLayout = view.findViewById(R.id.register_layout);
		logoLayout = view.findViewById(R.id.logo_layout);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Sets both layouts from the current keyboard state before listening for changes.
		// requireActivity is safe here because the fragment is attached during onStart.
		onKeyboardShown(KeyboardVisibilityEvent.isKeyboardVisible(requireActivity()));
		keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity(), this::onKeyboardShown);
	}

	@Override
	public void onStop() {
		// Unregistering before super.onStop ends keyboard callbacks before the base class detaches
		// the presenter.
		if (keyboardUnregistrar != null) keyboardUnregistrar.unregister();
		super.onStop();
	}

	/**
	 * Both layouts follow one rule: GONE while the keyboard is shown, VISIBLE otherwise. Any
	 * layout missing from the inflated view is skipped.
	 */
	private void onKeyboardShown(boolean isShown) {
		if (registrationLayout != null) {
			registrationLayout.setVisibility(
					isShown ? View.GONE : View.VISIBLE
			);
		}
		if (logoLayout != null) {
			logoLayout.setVisibility(
					isShown ? View.GONE : View.VISIBLE
			);
		}
	}
}
