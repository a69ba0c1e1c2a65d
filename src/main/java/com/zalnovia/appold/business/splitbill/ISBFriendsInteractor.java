/*
 * Declares the friend-picking step of a new split bill. Contacts are loaded and filtered by search
 * text, and adding a contact by name and phone yields the updated list. The create screen is
 * opened with the main data and all friends, and onCreateNewActivityResult turns that screen's
 * result, whose data may be null, into the created split bill.
 */
package com.zalnovia.appold.business.splitbill;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.model.SBContactUI;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;

import io.reactivex.Observable;

import java.util.List;

public interface ISBFriendsInteractor {

    @NonNull
    Observable<ActivityForResult> getCreateNewActivity(@NonNull SBCreateMainData createMainData,
                                                       @NonNull List<SBContactUI> allFriends);

    @NonNull
    Observable<SplitBill> onCreateNewActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    @NonNull
    Observable<List<SBContactUI>> loadContacts();

    @NonNull
    Observable<List<SBContactUI>> createNewContact(@NonNull List<SBContactUI> allFriends,
                                                   @NonNull String userName, @NonNull String phone);

    @NonNull
    Observable<List<SBContactUI>> filterContacts(@NonNull List<SBContactUI> allFriends, @NonNull String search);
}
