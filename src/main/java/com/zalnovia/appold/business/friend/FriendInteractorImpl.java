/*
 * Turns a list of contacts into the subset of their phone numbers that the repository reports as
 * Cyrusku phones. It collects every phone into one list and hands that list to the repository in a
 * single call.
 */
package com.zalnovia.appold.business.friend;

import android.support.annotation.NonNull;

import com.zalnovia.appold.data.repositories.friend.ICheckContactIsCyruskuRepository;
import com.zalnovia.appold.domain.friends.ContactInfo;

import io.reactivex.Observable;

import java.util.List;

public class FriendInteractorImpl implements IFriendInteractor {

    @NonNull
    private final ICheckContactIsCyruskuRepository mCheckContactRepository;

    public FriendInteractorImpl(@NonNull final ICheckContactIsCyruskuRepository checkContactRepository) {
        mCheckContactRepository = checkContactRepository;
    }


    @NonNull
    @Override
    public Observable<List<String>> loadCyrusPhones(@NonNull List<ContactInfo> allContacts) {
        // An empty contact list still sends one empty phone list to the repository, because toList
        // always emits once.
        return Observable.fromIterable(allContacts)
                .map(ContactInfo::getPhone)
                .toList()
                .toObservable()
                .flatMap(mCheckContactRepository::filterPhonesThatCyrusku);
    }

}
