/*
 * Declares adding a contact by name and phone, which completes or fails as one Completable.
 */
package com.zalnovia.appold.business.contact;

import android.support.annotation.NonNull;

import io.reactivex.Completable;

public interface IContactInteractor {

    @NonNull
    Completable addNewContact(@NonNull String name, @NonNull String phone);
}
