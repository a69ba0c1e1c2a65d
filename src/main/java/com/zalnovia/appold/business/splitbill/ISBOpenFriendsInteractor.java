/*
 * Declares the step that turns a new bill's main data into the friend selection screen, opened for
 * a result.
 */
package com.zalnovia.appold.business.splitbill;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;

import io.reactivex.Observable;

public interface ISBOpenFriendsInteractor {

    @NonNull
    Observable<ActivityForResult> getSelectFriendScreen(@NonNull SBCreateMainData data);
}
