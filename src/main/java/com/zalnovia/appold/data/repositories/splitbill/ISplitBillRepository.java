/*
 * Server calls for split bills, each returning an Observable: creating, listing, fetching and
 * changing the status of a bill, and listing, fetching and updating the user's inbox entries.
 */
package com.zalnovia.appold.data.repositories.splitbill;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.splitbill.SBInbox;
import com.zalnovia.appold.domain.splitbill.SBInboxUpdateResponse;
import com.zalnovia.appold.domain.splitbill.SBStatus;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.domain.splitbill.SplitBillCreate;

import io.reactivex.Observable;

public interface ISplitBillRepository {

    @NonNull
    Observable<SplitBill> createSplitBill(@NonNull SplitBillCreate task);

    @NonNull
    Observable<SplitBill.List> getSplitBills();

    @NonNull
    Observable<SplitBill> getSplitBill(@NonNull String billId);

    /**
     * The status must be one of the strings allowed by SBStatus.
     */
    @NonNull
    Observable<SplitBill> updateSplitBill(@NonNull String billId, @NonNull String userId, @NonNull @SBStatus String status);

    @NonNull
    Observable<SBInbox.List> getUserSplitBills();

    @NonNull
    Observable<SBInbox> getUserSplitBill(@NonNull String billId);

    /**
     * Answers an inbox entry with an SBStatus status. The reject reason may be null, and the
     * response is the type that the cache's updateSBInbox takes.
     */
    @NonNull
    Observable<SBInboxUpdateResponse> updateUserSplitBill(@NonNull String billId, @NonNull String userId,
                                                          @NonNull @SBStatus String status,
                                                          @Nullable String rejectReason);
}
