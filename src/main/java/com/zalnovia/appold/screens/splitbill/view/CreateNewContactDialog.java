/*
 * Collects a name and phone for a friend missing from the contacts and hands them to a presenter
 * that does the work. On attach, the fragment injects its dependencies, builds the presenter and
 * starts it. Once the view exists, its two buttons forward to the presenter. The presenter answers
 * through closeView and showToast and reports the new contact to the host activity.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.appold.business.android.ITextUtilsInteractor;
import com.zalnovia.appold.business.contact.IContactInteractor;
import com.zalnovia.appold.dialogs.GeneralDialog;
import com.zalnovia.appold.screens.splitbill.presenter.CreateNewContactPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * A friend who is not in the contacts yet: name and phone, optionally saved to the phone book.
 * The host activity takes the new contact.
 */
public class CreateNewContactDialog extends GeneralDialog implements ICreateNewContactView {

    // Inject
    @Inject
    IContactInteractor contactInteractor;
    @Inject
    ResourceInteractor resourceInteractor;
    @Inject
    ITextUtilsInteractor textUtilsInteractor;

    @NonNull
    private CreateNewContactPresenter mPresenter;
    /** The contact may be saved after the dialog has gone; its toast still shows. */
    @NonNull
    private Context mAppContext;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, as dagger-android expects, so the fields are set
        // before the presenter below receives them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        mAppContext = context.getApplicationContext();
        // The host must implement ISBContactCreateListener, or this cast throws ClassCastException
        // on attach. A new presenter is built on every attach.
        mPresenter = new CreateNewContactPresenter(this, contactInteractor, (ISBContactCreateListener) context,
                resourceInteractor, textUtilsInteractor);
        mPresenter.onInit(new RxPermissions(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_sb_new_contact, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText name = view.findViewById(R.id.et_sb_contact_name);
        EditText phone = view.findViewById(R.id.et_sb_contact_phone);
        CheckBox save = view.findViewById(R.id.cb_sb_save_contact);
        view.findViewById(R.id.b_sb_contact_cancel).setOnClickListener(v -> mPresenter.onCancelClicked());
        // The fields are read and trimmed at the moment of the tap, so whitespace-only input
        // reaches the presenter as "".
        view.findViewById(R.id.b_sb_contact_add).setOnClickListener(v -> mPresenter.onAddNewAccountClicked(
                name.getText().toString().trim(), phone.getText().toString().trim(), save.isChecked()));
    }

    @Override
    public void closeView() {
        // Allowing state loss stops a close that arrives after the host saved its state from
        // throwing IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public void showToast(@NonNull String message, int duration) {
        Toast.makeText(mAppContext, message, duration).show();
    }
}
