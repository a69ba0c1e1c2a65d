/*
 * Maps the repository's inbox shares to rows that show the owner's name and the user's own amount,
 * and sorts them so unpaid shares come first. It builds the details screen intent under
 * REQ_OPEN_INBOX_DETAILS, and on a matching successful result it maps the share returned by that
 * screen into an updated row.
 */
package com.zalnovia.appold.business.splitbill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.data.repositories.splitbill.ISplitBillRepository;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.splitbill.SBInbox;
import com.zalnovia.appold.screens.splitbill.view.SBInboxDetailsActivity;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The shares of other users' bills the user is asked to pay: unpaid ones first, newest first.
 */
public class SBInboxInteractorImpl implements ISBInboxInteractor {

    /**
     * Set from Sequence once, when the class is initialised; onSBInboxActivityResult ignores
     * results carrying any other code.
     */
    public static final int REQ_OPEN_INBOX_DETAILS = Sequence.get().nextInt();

    @NonNull
    private final Context mContext;
    @NonNull
    private final ISplitBillRepository mRepository;

    @Inject
    public SBInboxInteractorImpl(@NonNull Context context, @NonNull ISplitBillRepository repository) {
        mContext = context;
        mRepository = repository;
    }

    @NonNull
    @Override
    public Observable<List<SBHistoryItemUI>> getSplitBills() {
        return mRepository.getUserSplitBills()
                .flatMap(list -> Observable.fromIterable(list).map(SBInboxInteractorImpl::toItem).toList().toObservable());
    }

    @NonNull
    @Override
    public Observable<List<SBHistoryItemUI>> sortSplitBills(@NonNull List<SBHistoryItemUI> items) {
        // Sorting a copy leaves the caller's list unchanged.
        return Observable.fromIterable(new ArrayList<>(items))
                .toSortedList((first, second) -> {
                    // Only the exact text Unpaid counts as unpaid, so every other status,
                    // including one that differs only in case, sorts after it.
                    boolean firstUnpaid = "Unpaid".equals(first.getStatus());
                    // When exactly one of the two rows is unpaid, it goes first: an unpaid row
                    // against a paid one returns -1. Otherwise both rows are in the same group and
                    // the later date comes first.
                    if (firstUnpaid != "Unpaid".equals(second.getStatus())) {
                        return firstUnpaid ? -1 : 1;
                    }
                    return second.getDate().compareTo(first.getDate());
                })
                .toObservable();
    }

    @NonNull
    @Override
    public Observable<ActivityForResult> getSBInboxActivity(@NonNull SBHistoryItemUI item) {
        return Observable.fromCallable(() -> new ActivityForResult(
                SBInboxDetailsActivity.makeIntent(mContext, item.getId()), REQ_OPEN_INBOX_DETAILS));
    }

    @NonNull
    @Override
    public Observable<SBHistoryItemUI> onSBInboxActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results from other screens, or without RESULT_OK, give an empty stream.
        if (requestCode != REQ_OPEN_INBOX_DETAILS || resultCode != Activity.RESULT_OK) {
            return Observable.empty();
        }
        SBInbox inbox = SBInboxDetailsActivity.getSplitBill(data);
        return inbox == null ? Observable.empty() : Observable.just(toItem(inbox));
    }

    @NonNull
    private static SBHistoryItemUI toItem(@NonNull SBInbox inbox) {
        // The row id is the bill id rather than the share's item id, and its amount is the user's
        // share rather than the bill total.
        return new SBHistoryItemUI(inbox.getBillId(), inbox.getDescription(), inbox.getOwnerName(),
                inbox.getAmount(), inbox.getStatus(), inbox.getDate());
    }
}
