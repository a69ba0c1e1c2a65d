/*
 * Reads and replaces the friend phone numbers stored in the cyrus_friends.realm Realm file. A read
 * copies each phone into a plain list before the Realm closes and then emits that list once. A
 * write clears the whole table and then inserts the new phones, so each write replaces the
 * previous contents instead of merging with them.
 */
package com.zalnovia.appold.data.repositories.friend;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.friends.RealmCyrusFriend;
import com.zalnovia.appold.tools.RealmUtils;

import io.reactivex.Observable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CyrusFriendsDBRepositoryImpl implements ICyrusFriendsDBRepository{

    @NonNull
    private final Context mContext;


    public CyrusFriendsDBRepositoryImpl(@NonNull Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public Observable<List<String>> getAllPhonesOfCyruskuFriends() {
        return Observable.create(emitter -> {

            // Phones are copied into this plain list because Realm objects can't be read after
            // their Realm is closed.
            List<String> phones = new ArrayList<>();

            Realm cyrus_friends = Realm.getInstance(mContext, "cyrus_friends.realm");

            try {
                for (RealmCyrusFriend cyrusFriend : cyrus_friends.where(RealmCyrusFriend.class).findAll()) {
                    phones.add(cyrusFriend.getPhone());
                }
            } finally {
                // The Realm is closed in finally, so it is released even if the query throws.
                cyrus_friends.close();
            }

            emitter.onNext(phones);
            emitter.onComplete();

        });
    }


    @Override
    public void setCyrusFriends(@NonNull List<String> cyruskuFriendsFilteredPhones) {

        RealmUtils.safeTransaction(mContext, "cyrus_friends.realm", realm -> {

            // Clearing first drops every entry from earlier calls; an empty input list leaves the
            // table empty.
            realm.clear(RealmCyrusFriend.class);

            for (String phone : cyruskuFriendsFilteredPhones) {
                realm.createObject(RealmCyrusFriend.class)
                        .setPhone(phone);
            }

        });

    }

}
