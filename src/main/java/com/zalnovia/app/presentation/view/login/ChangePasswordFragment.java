/*
 * Password-change screen for a login passed in the fragment arguments. onAttach reads the login
 * and initialises the presenter with it, and throws if the login is absent. The three password
 * fields are sent to the presenter on submit. Between onResume and onPause the presenter is
 * attached and a keyboard-visibility listener hides the logo while the keyboard is open.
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
import com.zalnovia.app.presentation.presenter.login.ChangePassPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class ChangePasswordFragment extends  GeneralFragment implements ChangePassView{

  private static final String ARG_USER_LOGIN = "ARG_USER_LOGIN";

  @Inject
  ChangePassPresenter presenter;

  @Nullable
  private View logoLayout;
  @Nullable
  private Unregistrar keyboardUnregistrar;

  @NonNull
  public static ChangePasswordFragment getInstance(@NonNull String userLogin) {
    ChangePasswordFragment fragment = new ChangePasswordFragment();
    fragment.setArguments(new Bundle());
    fragment.getArguments().putString(ARG_USER_LOGIN, userLogin);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
    // The presenter is initialised on every attach, including when the fragment is recreated,
    // using the login kept in the arguments.
    String userLogin = getArguments().getString(ARG_USER_LOGIN);
    // A missing login stops the screen at once instead of initialising the presenter with null.
    if (userLogin == null) {
      throw new RuntimeException("This Fragment should be created with user name info");
    } else {
      presenter.onInit(userLogin);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.change_pwd_layout, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    EditText etCurrentPwd = view.findViewById(R.id.change_pwd_current_pwd);
    EditText etNewPwd = view.findViewById(R.id.change_pwd_new_pwd);
    EditText etRepeatPwd = view.findViewById(R.id.change_pwd_repeat_pwd);
    View btnChangePwd = view.findViewById(R.id.change_pwd_submit);
    logoLayout = view.findViewById(R.id.logo_layout);
    // The raw text of all three fields is passed through with no checks in this class.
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
    // Applies the current keyboard state right away so the logo is correct before any change event
    // arrives.
    onKeyboardShown(KeyboardVisibilityEvent.isKeyboardVisible(getActivity()));
    // Keeps the registration handle so onPause can remove the listener. A new listener is
    // registered on every resume.
    keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(getActivity(), this::onKeyboardShown);
  }

  @Override
  public void onPause() {
    // The listener is removed before the presenter detaches. This stops callbacks after the
    // fragment leaves the foreground.
    if (keyboardUnregistrar != null) keyboardUnregistrar.unregister();
    presenter.onDetach();
    super.onPause();
  }

  @Override
  public void hideKeyboard() {
    hideKeyboard(getActivity());
  }

  /**
   * The logo is shown only while the keyboard is hidden: isShown=true gives GONE and false gives
   * VISIBLE. The call does nothing if the logo view is absent.
   */
  private void onKeyboardShown(boolean isShown) {
    if (logoLayout != null) {
      logoLayout.setVisibility(
          isShown ? View.GONE : View.VISIBLE
      );
    }
  }
}
