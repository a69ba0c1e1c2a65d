/*
 * Gives the contact list as one Observable list of ContactInfo entries.
 */
package com.zalnovia.appold.data.repositories.contact;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.friends.ContactInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IContactsRepository {

    @NonNull
    Observable<List<ContactInfo>> getContacts();
}
