/*
 * Declares a lookup that takes the whole contact list and emits one list of phone strings.
 */
package com.zalnovia.appold.business.friend;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.friends.ContactInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IFriendInteractor {

    @NonNull
    Observable<List<String>> loadCyrusPhones(@NonNull List<ContactInfo> allContacts);
}
