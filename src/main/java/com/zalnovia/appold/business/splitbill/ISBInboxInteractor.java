/*
 * Declares the inbox of split bill shares. Rows are loaded and sorted, and a row's details screen
 * can be opened. That screen's result, given as request code, result code and possibly null data,
 * becomes one updated row.
 */
package com.zalnovia.appold.business.splitbill;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;

import io.reactivex.Observable;

import java.util.List;

public interface ISBInboxInteractor {

    @NonNull
    Observable<List<SBHistoryItemUI>> getSplitBills();

    @NonNull
    Observable<List<SBHistoryItemUI>> sortSplitBills(@NonNull List<SBHistoryItemUI> items);

    @NonNull
    Observable<ActivityForResult> getSBInboxActivity(@NonNull SBHistoryItemUI item);

    @NonNull
    Observable<SBHistoryItemUI> onSBInboxActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
