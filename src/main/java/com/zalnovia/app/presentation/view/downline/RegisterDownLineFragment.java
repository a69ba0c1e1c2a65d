/*
 * Shows a downline registration form and, when the OK button is tapped, packs the typed fields
 * into a RegisterData and passes it, together with the terms checkbox state, to the injected
 * DownLinePresenter. Injection runs in onAttach, before any view callback can use the presenter.
 */
package com.zalnovia.app.presentation.view.downline;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.account.RegisterData;
import com.zalnovia.app.presentation.presenter.downline.DownLinePresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.view.LevelRadioButton;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class RegisterDownLineFragment extends GeneralFragment implements DownLineView {
    @Inject
    DownLinePresenter presenter;

    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the presenter field is filled before
        // onViewCreated registers the click handler that calls it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.registry_downline_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        TextView username = view.findViewById(R.id.et_username);
        TextView password = view.findViewById(R.id.et_password);
        TextView shopName = view.findViewById(R.id.et_shopname);
        TextView contact = view.findViewById(R.id.et_contact);
        TextView email = view.findViewById(R.id.et_email);
        TextView phone = view.findViewById(R.id.et_phone);
        CheckBox agreeTerm = view.findViewById(R.id.agree_term);
        // All fields are read when the button is tapped, not when the view is created, so the text
        // typed up to the tap is what gets sent. The email lookup falls back to an empty string
        // when the et_email view is absent. The level is always "RESELLER", and the checkbox state
        // is passed separately from RegisterData.
        view.findViewById(R.id.b_ok).setOnClickListener(v -> presenter.onRegister(new RegisterData()
                .setLogin(username.getText().toString()).setPassword(password.getText().toString())
                .setShopName(shopName.getText().toString()).setPhoneNumber(phone.getText().toString())
                .setEmail(email == null ? "" : email.getText().toString()).setContact(contact.getText().toString()).setLevel("RESELLER"), agreeTerm.isChecked()));

        // The terms information view reuses LevelRadioButton's info click listener, built with the
        // fragment's current context.
        view.findViewById(R.id.agree_term_information)
                .setOnClickListener(new LevelRadioButton.OnInfoClickListener(getContext()));
    }
}
