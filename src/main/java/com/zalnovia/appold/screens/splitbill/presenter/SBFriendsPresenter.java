/*
 * Drives the step where friends are picked for a split bill. It asks for the contacts permission,
 * loads contacts through the interactor and keeps them in one list that selection, search, new
 * contacts and the next step all share. Every list returned by loading or by contact creation is
 * merged into that list by onContactsChecked, which keeps the user's picks and redraws. Search
 * filters a copy and only shows the result, leaving the list unchanged. Next hands the main data
 * and the list to the interactor to open the create screen, and that screen's result is passed
 * back before this screen closes.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zalnovia.appold.business.splitbill.ISBFriendsInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.screens.splitbill.model.SBContactUI;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;
import com.zalnovia.appold.screens.splitbill.view.ISBFriendsView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SBFriendsPresenter implements ISelectContactListener {

    private static final String LOG_TAG = SBFriendsPresenter.class.getName();
    /**
     * Milliseconds to wait before filtering. Each new query disposes the pending one, so typing
     * faster than this filters only the last query.
     */
    private static final int SEARCH_DELAY = 500;

    /**
     * Changed only on the main thread, in onContactsChecked; search reads it through a copy.
     */
    @NonNull
    private final List<SBContactUI> mContacts = new ArrayList<>();
    @Nullable
    private Disposable mSearchSubscription;
    @Nullable
    private Disposable mLoadContactsSubscription;
    @NonNull
    private ISBFriendsView mView;
    @NonNull
    private ISBFriendsInteractor mFriendsInteractor;
    @NonNull
    private IRxSchedulers mRxSchedulers;
    @NonNull
    private SBCreateMainData mSBCreateMainData;

    public SBFriendsPresenter(@NonNull ISBFriendsView view,
                              @NonNull ISBFriendsInteractor friendsInteractor,
                              @NonNull IRxSchedulers rxSchedulers,
                              @NonNull SBCreateMainData data) {
        mView = view;
        mFriendsInteractor = friendsInteractor;
        mRxSchedulers = rxSchedulers;
        mSBCreateMainData = data;
    }

    public void onInit(@NonNull RxPermissions rxPermissions) {
        // Runs on io and delivers on main. On subscribe the empty placeholder is hidden and Next
        // reflects the current picks, and doFinally rechecks Next when the load ends, fails or is
        // disposed.
        mLoadContactsSubscription = rxPermissions
                .request(Manifest.permission.READ_CONTACTS)
                .flatMap(aBoolean -> mFriendsInteractor.loadContacts())
                .subscribeOn(mRxSchedulers.io())
                .observeOn(mRxSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showEmptyContacts(false))
                .doOnSubscribe(disposable -> validateNextButton())
                .doFinally(this::validateNextButton)
                .subscribe(
                        this::onContactsChecked,
                        throwable -> {
                            Log.e(LOG_TAG, "Failed to load contacts", throwable);
                            // The placeholder appears only if nothing is held, so contacts already
                            // on screen stay after a failed load.
                            mView.showEmptyContacts(mContacts.isEmpty());
                        });
    }

    @Override
    public void onContactSelected(@NonNull SBContactUI contactItem) {
        // Selection is toggled on the shared item in place, so the view is asked to redraw rather
        // than given a new list.
        contactItem.setSelected(!contactItem.isSelected());
        mView.onInvalidateContacts();
        validateNextButton();
    }

    public void onAddNewContactClicked() {
        mView.showCreateNewContactScreen();
    }

    public void onNewContactCreated(@NonNull String email, @NonNull String name) {
        // The interactor gets the current list and returns the full new list, which replaces
        // mContacts. The account check answers on an io thread, so the list is shown on the main one.
        mFriendsInteractor
                .createNewContact(mContacts, email, name)
                .observeOn(mRxSchedulers.mainThread())
                .doOnNext(this::onContactsChecked)
                .subscribe(list -> { }, throwable -> Log.e(LOG_TAG, "Failed to create contact", throwable));
    }

    public void onSearch(@NonNull String query) {
        // Cancels the pending query so only the latest query's result reaches the view.
        unSubscribeSearch();
        // After the delay the chain copies mContacts on main, where it is changed, then filters
        // the copy on io and shows it on main; for example, typing "a", "an", "ann" less than 500
        // ms apart filters only "ann".
        mSearchSubscription = Observable.timer(SEARCH_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(mRxSchedulers.mainThread())
                .map(tick -> new ArrayList<>(mContacts))
                .observeOn(mRxSchedulers.io())
                .flatMap(contacts -> mFriendsInteractor.filterContacts(contacts, query))
                .subscribeOn(mRxSchedulers.io())
                .observeOn(mRxSchedulers.mainThread())
                .doOnNext(this::onUpdateContacts)
                .subscribe();
    }

    public void onDetach() {
        if (mLoadContactsSubscription != null) {
            mLoadContactsSubscription.dispose();
        }
        unSubscribeSearch();
    }

    public void onNextClicked() {
        // The whole list is passed, unselected contacts included.
        mFriendsInteractor.getCreateNewActivity(mSBCreateMainData, mContacts)
                .subscribe(result -> mView.onStartActivityForResult(result.getIntent(), result.getRequestId()));
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        mFriendsInteractor.onCreateNewActivityResult(requestCode, resultCode, data)
                .subscribe(
                        splitBill -> {
                            // A null bill still closes the screen; only a non-null bill is set as
                            // the result.
                            if (splitBill != null) {
                                mView.setActivityResult(splitBill);
                            }
                            mView.onCloseScreen();
                        });
    }

    /**
     * A checked list replaces mContacts rather than being appended, so a repeated emission does not
     * duplicate contacts; what the user did while the check ran stays: each contact keeps its pick,
     * and the contacts added meanwhile, which the checked list lacks, stay first.
     */
    private void onContactsChecked(@NonNull List<SBContactUI> list) {
        List<SBContactUI> added = new ArrayList<>();
        // Each held contact is matched in the checked list by compareTo returning 0; if several
        // match, the last one wins.
        for (SBContactUI contact : mContacts) {
            SBContactUI checked = null;
            for (SBContactUI item : list) {
                if (item.compareTo(contact) == 0) {
                    checked = item;
                }
            }
            // For example, held [A selected, N] and checked [A', B] give N as added and A'
            // selected, and the result is [N, A', B].
            if (checked == null) {
                added.add(contact);
            } else {
                checked.setSelected(contact.isSelected());
            }
        }
        // Clearing and refilling keeps the same list object that search copies from and Next
        // passes on.
        mContacts.clear();
        mContacts.addAll(added);
        mContacts.addAll(list);
        onUpdateContacts(mContacts);
        validateNextButton();
    }

    private void onUpdateContacts(@NonNull List<SBContactUI> contacts) {
        mView.onUpdateContacts(contacts);
        mView.showEmptyContacts(contacts.isEmpty());
    }

    private void validateNextButton() {
        // found is overwritten on each pass but the loop breaks on the first selected contact, so
        // it ends true only if some contact is selected; an empty list gives false.
        boolean found = false;
        for (SBContactUI contact : mContacts) {
            found = contact.isSelected();
            if (found) {
                break;
            }
        }
        mView.setNextBtnEnable(found);
    }

    private void unSubscribeSearch() {
        if (mSearchSubscription != null) {
            mSearchSubscription.dispose();
        }
    }
}
