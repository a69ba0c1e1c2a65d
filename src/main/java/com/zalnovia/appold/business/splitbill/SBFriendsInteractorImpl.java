/*
 * Supports friend picking for split bill creation. It loads device contacts sorted and flagged for
 * Cyrus accounts, adds a manually typed contact, filters by search text, and opens the creation
 * screen with the selected friends. The creation screen's result is matched by
 * REQ_OPEN_CREATE_SB_SCREEN. A bill is read from its data on success or on the screen's
 * user-cancel result code.
 */
package com.zalnovia.appold.business.splitbill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.data.repositories.contact.IContactsRepository;
import com.zalnovia.appold.data.repositories.friend.ICheckContactIsCyruskuRepository;
import com.zalnovia.appold.data.repositories.friend.ICyrusFriendsDBRepository;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.model.SBContactUI;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;
import com.zalnovia.appold.screens.splitbill.model.SBFriendData;
import com.zalnovia.appold.screens.splitbill.view.SBCreateNewActivity;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SBFriendsInteractorImpl implements ISBFriendsInteractor {

    /**
     * Public, and drawn once per class load from the shared sequence, so other code can compare
     * activity request codes with it.
     */
    public static final int REQ_OPEN_CREATE_SB_SCREEN = Sequence.get().nextInt();

    @NonNull
    private Context mContext;
    @NonNull
    private IContactsRepository mContactsRepository;
    @NonNull
    private ICyrusFriendsDBRepository mDBRepository;
    @NonNull
    private ICheckContactIsCyruskuRepository mCheckRepository;

    public SBFriendsInteractorImpl(@NonNull Context context,
                                   @NonNull IContactsRepository contactsRepository,
                                   @NonNull ICyrusFriendsDBRepository dbRepository,
                                   @NonNull ICheckContactIsCyruskuRepository checkRepository) {
        mContext = context;
        mContactsRepository = contactsRepository;
        mDBRepository = dbRepository;
        mCheckRepository = checkRepository;
    }

    @NonNull
    @Override
    public Observable<ActivityForResult> getCreateNewActivity(@NonNull SBCreateMainData createMainData,
                                                              @NonNull List<SBContactUI> allFriends) {

        // Only selected contacts become friends. If none is selected, the stream completes empty
        // and no screen request is emitted.
        return Observable.fromIterable(allFriends)
                .filter(SBContactUI::isSelected)
                .map(sbContactUI -> new SBFriendData(sbContactUI.getName(), sbContactUI.getPhoneNumber()))
                .toList().toObservable()
                .filter(list -> !list.isEmpty())
                .map(SBFriendData.ListContainer::new)
                .map(friendData -> {

                    Intent intent = SBCreateNewActivity.makeIntent(mContext, createMainData, friendData);
                    return new ActivityForResult(intent, REQ_OPEN_CREATE_SB_SCREEN);
                });
    }

    @NonNull
    @Override
    public Observable<SplitBill> onCreateNewActivityResult(int requestCode, int resultCode,
                                                           @Nullable Intent data) {

        // Both an OK result and the screen's own user-cancel code are accepted, and in both cases
        // the bill is read from the data. Any other request or result code gives nothing.
        if (requestCode == REQ_OPEN_CREATE_SB_SCREEN &&
                (resultCode == Activity.RESULT_OK || SBCreateNewActivity.hasCanceledByUser(resultCode))) {

            // try to get created bill
            SplitBill bill = SBCreateNewActivity.getSplitBill(data);
            // A missing bill in the result data also gives an empty stream rather than an error.
            if (bill == null) {
                return Observable.empty();
            }

            return Observable.just(bill);
        }

        return Observable.empty();
    }

    @NonNull
    @Override
    public Observable<List<SBContactUI>> loadContacts() {

        // Each contact becomes a row with its display name and phone. toSortedList orders the rows
        // by SBContactUI's natural ordering before the account flags are set.
        return mContactsRepository.getContacts()
                .flatMap(Observable::fromIterable)
                .map(contactInfo -> new SBContactUI()
                        .setName(contactInfo.getDisplayName())
                        .setPhoneNumber(contactInfo.getPhone()))
                .toSortedList()
                .flatMapObservable(new SBFriendSetUpCyrusAccountFunc(mDBRepository, mCheckRepository));
    }

    @NonNull
    @Override
    public Observable<List<SBContactUI>> createNewContact(@NonNull List<SBContactUI> allFriends,
                                                          @NonNull String userName, @NonNull String phone) {

        // The new contact is placed first and selected, ahead of the existing rows, and the whole
        // list is flagged again.
        final int size = allFriends.size();
        List<SBContactUI> list = new ArrayList<>(size + 1);
        SBContactUI contact = new SBContactUI().setName(userName).setPhoneNumber(phone).setSelected(true);
        list.add(contact);
        list.addAll(allFriends);

        return Observable.just(list)
                .flatMap(new SBFriendSetUpCyrusAccountFunc(mDBRepository, mCheckRepository));
    }

    @NonNull
    @Override
    public Observable<List<SBContactUI>> filterContacts(@NonNull List<SBContactUI> allFriends,
                                                        @NonNull String search) {

        // The search is trimmed and lower-cased once. A blank or whitespace-only search returns
        // the same list instance unfiltered.
        final String lowerText = search.trim().toLowerCase();

        // check so called empty string or not
        if ("".equals(lowerText)) {
            return Observable.just(allFriends);

        } else {
            // Example: the search " 0812 " matches any contact whose phone, or whose lower-cased
            // name, contains "0812". The list order is kept.
            return Observable.fromIterable(allFriends)
                    .filter(f -> f.getName().toLowerCase().contains(lowerText) ||
                            f.getPhoneNumber().toLowerCase().contains(lowerText))
                    .toList()
                    .toObservable();
        }

    }
}
