/*
 * Declares the split bill history list. Rows are loaded, then filtered and sorted by a status
 * restricted to SBFinalStatus values. A row's details screen can be opened, and either that
 * screen's result or a newly created bill is turned into a single row for the list.
 */
package com.zalnovia.appold.business.splitbill;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.domain.splitbill.SBFinalStatus;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;

import io.reactivex.Observable;

import java.util.List;

public interface ISBHistoryInteractor {

    @NonNull
    Observable<List<SBHistoryItemUI>> getSplitBills();

    @NonNull
    Observable<List<SBHistoryItemUI>> filterAndSortSplitBills(@NonNull List<SBHistoryItemUI> items,
                                                              @NonNull @SBFinalStatus String status);

    @NonNull
    Observable<ActivityForResult> getDetailsActivity(@NonNull SBHistoryItemUI item);

    @NonNull
    Observable<SBHistoryItemUI> onDetailsActivityResult(@NonNull OnActivityResult result);

    @NonNull
    Observable<SBHistoryItemUI> onSplitBillCreated(@NonNull SplitBill splitBill);
}
