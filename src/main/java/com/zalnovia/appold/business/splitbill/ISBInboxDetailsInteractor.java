/*
 * Declares one inbox share of a split bill. The share is loaded by bill id and the user's balance
 * is read as an int. Its status can be changed, limited to SBStatus values and with an optional
 * reason, which yields a result for the screen.
 */
package com.zalnovia.appold.business.splitbill;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.splitbill.SBStatus;
import com.zalnovia.appold.screens.splitbill.model.SBInboxChangeStatusResult;
import com.zalnovia.appold.screens.splitbill.model.SBInboxDetailsUI;

import io.reactivex.Observable;

public interface ISBInboxDetailsInteractor {

    @NonNull
    Observable<SBInboxDetailsUI> loadUserSplitBill(@NonNull String billId);

    int getUserBalance();

    @NonNull
    Observable<SBInboxChangeStatusResult> changeSBInboxStatus(@NonNull String billId, @NonNull String itemId,
                                                              @NonNull @SBStatus String status,
                                                              @Nullable String reason);
}
