/*
 * Pairs the friend selection screen's intent, built from the new bill's main data, with
 * REQ_SELECT_FRIENDS so the screen can be opened for a result.
 */
package com.zalnovia.appold.business.splitbill;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.screens.splitbill.view.SBFriendsActivity;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SBOpenFriendsInteractorImpl implements ISBOpenFriendsInteractor {

    /**
     * Set from Sequence once, when the class is initialised; the caller matches the returned
     * result against this value.
     */
    public static final int REQ_SELECT_FRIENDS = Sequence.get().nextInt();

    @NonNull
    private final Context mContext;

    @Inject
    public SBOpenFriendsInteractorImpl(@NonNull Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public Observable<ActivityForResult> getSelectFriendScreen(@NonNull SBCreateMainData data) {
        // fromCallable builds the intent only on subscription, and an exception thrown while
        // building it arrives as an error.
        return Observable.fromCallable(() ->
                new ActivityForResult(SBFriendsActivity.makeIntent(mContext, data), REQ_SELECT_FRIENDS));
    }
}
