/*
 * Declares the details of one split bill: load them by id as screen data, or change its status for
 * a given user and request id. The status is restricted to SBStatus values, and the change yields
 * a result for the screen.
 */
package com.zalnovia.appold.business.splitbill;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.splitbill.SBStatus;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryChangeStatusResult;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryDetailsUI;

import io.reactivex.Observable;

public interface IHistoryDetailsInteractor {

    @NonNull
    Observable<SBHistoryDetailsUI> getHistoryDetails(@NonNull String id);

    @NonNull
    Observable<SBHistoryChangeStatusResult> updateHistoryStatus(@NonNull String userId, @NonNull String requestId,
                                                                @NonNull @SBStatus String status);
}
