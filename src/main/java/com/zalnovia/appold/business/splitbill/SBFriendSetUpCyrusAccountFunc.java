/*
 * Flags each contact in a list by whether its phone number is known as a Cyrusku phone. It uses
 * locally stored friend phones first and then a remote check of the list's own phones. Each phone
 * list emitted by either source produces a new list of cloned contacts flagged against it, so
 * subscribers may get two results. A failing source is skipped.
 */
package com.zalnovia.appold.business.splitbill;

import android.support.annotation.NonNull;

import com.zalnovia.appold.data.repositories.friend.ICheckContactIsCyruskuRepository;
import com.zalnovia.appold.data.repositories.friend.ICyrusFriendsDBRepository;
import com.zalnovia.appold.screens.splitbill.model.SBContactUI;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

/**
 * Auto defines
 * which {@code SBContactUI} has a Cyrus account
 */
public class SBFriendSetUpCyrusAccountFunc implements Function<List<SBContactUI>, Observable<? extends List<SBContactUI>>> {

    @NonNull
    private ICyrusFriendsDBRepository mDBRepository;
    @NonNull
    private ICheckContactIsCyruskuRepository mCheckRepository;

    public SBFriendSetUpCyrusAccountFunc(@NonNull ICyrusFriendsDBRepository dbRepository,
                                         @NonNull ICheckContactIsCyruskuRepository checkRepository) {
        mDBRepository = dbRepository;
        mCheckRepository = checkRepository;
    }

    @Override
    public Observable<List<SBContactUI>> apply(@io.reactivex.annotations.NonNull List<SBContactUI> list) throws Exception {

        // concat waits for the stored phones to finish before subscribing to the remote check, so
        // the stored result comes first.
        return Observable.concat(
                mDBRepository.getAllPhonesOfCyruskuFriends()
                        .onErrorResumeNext(Observable.empty()),
                Observable.fromIterable(list)
                        .map(SBContactUI::getPhoneNumber)
                        .toList()
                        .flatMapObservable(mCheckRepository::filterPhonesThatCyrusku)
                        .onErrorResumeNext(Observable.empty())
        )
                .switchIfEmpty(Observable.just(Collections.emptyList()))
                .flatMap(phones -> Observable.fromIterable(list)
                        .map(SBContactUI::clone)
                        .doOnNext(uiData -> uiData.setHasCyrusAccount(phones.contains(uiData.getPhoneNumber())))
                        .toList()
                        .toObservable());
    }
}
