/*
 * Shared base for login screens. It inflates the login layout, optionally pre-fills the username
 * from the fragment arguments, and sends login, registration and forgot-password clicks to the
 * injected presenter. The presenter is initialised with an RxPermissions tied to this fragment
 * each time the view is created. It is attached in onStart and detached in onStop, so it only
 * drives the view while the fragment is started.
 */
package com.zalnovia.app.presentation.view.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.login.LoginPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public abstract class BaseLoginFragment extends GeneralFragment implements LoginView{

  @Inject
  LoginPresenter presenter;

  private static final String ARG_USER_NAME = "ARG_USER_NAME";
  @NonNull
  public static <T extends Fragment> T setArguments(@NonNull T fragment, @Nullable String userName) {
    fragment.setArguments(new Bundle());
    fragment.getArguments().putString(ARG_USER_NAME, userName);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach so the presenter is ready for the later callbacks.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fmt_login_layout, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    EditText username = view.findViewById(R.id.et_username);
    EditText password = view.findViewById(R.id.et_password);
    // The username is pre-filled only on first creation. After a restore, the EditText's own saved
    // state keeps whatever the user typed. Bundle.getString with a default returns "" for a null
    // stored value, so getInstance(null) leaves the field empty.
    if (savedInstanceState == null && getArguments() != null) {
      username.setText(getArguments().getString(ARG_USER_NAME, ""));
    }

    View bLogin = view.findViewById(R.id.b_login);
    // The username and password are read at click time and passed as raw strings.
    bLogin.setOnClickListener(v -> presenter.onLoginClicked(
        username.getText().toString(),
        password.getText().toString()));
    View bReg = view.findViewById(R.id.b_registration);
    bReg.setOnClickListener(v -> presenter.onRegisterClicked());
    View forgotPass = view.findViewById(R.id.b_forgot_password);
    forgotPass.setOnClickListener(v -> presenter.onForgerPasswordClicked());

    // Runs each time the view is created, handing the presenter a permission requester bound to
    // this fragment.
    presenter.onInit(new RxPermissions(this));
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.onAttach(this);
  }

  @Override
  public void onStop() {
    // Detach before super.onStop mirrors the attach after super.onStart in onStart.
    presenter.onDetach();
    super.onStop();
  }

  @Override
  public void hideKeyboard() {
    hideKeyboard(getActivity());
  }
}
