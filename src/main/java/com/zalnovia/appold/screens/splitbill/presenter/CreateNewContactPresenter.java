/*
 * Handles the split-bill new-contact form. It checks that both name and phone are present, can
 * save them to the device contacts after asking for WRITE_CONTACTS, and then hands the contact to
 * the create listener and closes the view. onInit must supply an RxPermissions instance before
 * onAddNewAccountClicked, which otherwise throws IllegalStateException.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.appold.business.android.ITextUtilsInteractor;
import com.zalnovia.appold.business.contact.IContactInteractor;
import com.zalnovia.appold.screens.splitbill.view.ICreateNewContactView;
import com.zalnovia.appold.screens.splitbill.view.ISBContactCreateListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CreateNewContactPresenter {

    @NonNull
    private final ICreateNewContactView mView;
    @NonNull
    private final IContactInteractor mContactInteractor;
    @NonNull
    private final ISBContactCreateListener mContactCreateListener;

    @NonNull
    private final ResourceInteractor mResources;
    @NonNull
    private final ITextUtilsInteractor mTextUtils;

    /**
     * Null until onInit is called.
     */
    @Nullable
    private RxPermissions rxPermissions;

    public CreateNewContactPresenter(@NonNull ICreateNewContactView view,
                                     @NonNull IContactInteractor contactInteractor,
                                     @NonNull ISBContactCreateListener contactCreateListener,
                                     @NonNull ResourceInteractor resources, @NonNull ITextUtilsInteractor textUtils) {
        mView = view;
        mContactInteractor = contactInteractor;
        mContactCreateListener = contactCreateListener;
        mResources = resources;
        mTextUtils = textUtils;
    }

    public void onInit(@NonNull RxPermissions permissions) {
        rxPermissions = permissions;
    }

    public void onCancelClicked() {
        mView.closeView();
    }

    @SuppressLint("CheckResult")
    public void onAddNewAccountClicked(@Nullable String name, @Nullable String phone, boolean isSaveToContacts) {
        if (rxPermissions == null) {
            throw new IllegalStateException("OnInit should be called.");
        }

        // A null name or phone, or one the text-utils interactor reports as empty, shows a long
        // toast and leaves the view open.
        if (name == null || phone == null || mTextUtils.isEmpty(name) || mTextUtils.isEmpty(phone)) {
            mView.showToast(mResources.getString(R.string.mandatory_fields), Toast.LENGTH_LONG);
            return;
        }

        if (isSaveToContacts) {
            // A denied permission shows the not-saved toast and is filtered out; a granted one
            // runs addNewContact. Any error also shows that toast. The subscription is not stored.
            rxPermissions.request(Manifest.permission.WRITE_CONTACTS)
                    .doOnNext(granted -> {
                        if (!granted) {
                            showContactNotSavedError();
                        }
                    })
                    .filter(granted -> granted)
                    .flatMapCompletable(granted -> mContactInteractor.addNewContact(name, phone))
                    .subscribe(() -> {
                    }, throwable -> showContactNotSavedError());
        }

        // Runs without waiting for the permission request or the save, so the listener gets the
        // contact and the view closes whether or not it is written to the device contacts.
        mContactCreateListener.onNewContactCreated(name, phone);
        mView.closeView();
    }

    private void showContactNotSavedError() {
        mView.showToast(mResources.getString(R.string.msg_error_add_new_account), Toast.LENGTH_LONG);
    }

}
