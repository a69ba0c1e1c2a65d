/*
 * Reads the stored phone numbers of friends who have an account, and stores a newly filtered list
 * of them.
 */
package com.zalnovia.appold.data.repositories.friend;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

public interface ICyrusFriendsDBRepository {

    @NonNull
    Observable<List<String>> getAllPhonesOfCyruskuFriends();

    void setCyrusFriends(@NonNull List<String> cyruskuFriendsFilteredPhones);
}
