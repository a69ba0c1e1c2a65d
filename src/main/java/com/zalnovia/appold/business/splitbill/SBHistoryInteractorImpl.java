/*
 * Turns the repository's split bills into history rows, each listing the participants' names
 * joined by commas. It filters rows by status and sorts them by date. It builds the details screen
 * intent under REQ_OPEN_DETAILS, and on a matching successful result it maps the bill returned by
 * that screen into a replacement row. A newly created bill goes through the same toItem mapping.
 */
package com.zalnovia.appold.business.splitbill;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnovia.appold.data.repositories.splitbill.ISplitBillRepository;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.view.SBHistoryDetailActivity;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryItemUI;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The user's split bills as history rows, newest first, and the way to and back from their
 * details.
 */
public class SBHistoryInteractorImpl implements ISBHistoryInteractor {

    /**
     * Set from Sequence once, when the class is initialised; onDetailsActivityResult ignores
     * results carrying any other code.
     */
    public static final int REQ_OPEN_DETAILS = Sequence.get().nextInt();

    @NonNull
    private final Context mContext;
    @NonNull
    private final ISplitBillRepository mRepository;

    @Inject
    public SBHistoryInteractorImpl(@NonNull Context context, @NonNull ISplitBillRepository repository) {
        mContext = context;
        mRepository = repository;
    }

    @NonNull
    @Override
    public Observable<List<SBHistoryItemUI>> getSplitBills() {
        // Each emitted list is mapped bill by bill and collected back into one list, so an empty
        // list gives no rows.
        return mRepository.getSplitBills()
                .flatMap(list -> Observable.fromIterable(list).map(SBHistoryInteractorImpl::toItem).toList().toObservable());
    }

    /**
     * An empty status keeps every bill; the newest come first.
     */
    @NonNull
    @Override
    public Observable<List<SBHistoryItemUI>> filterAndSortSplitBills(@NonNull List<SBHistoryItemUI> items,
                                                                     @NonNull String status) {
        // Works on a copy, so the caller's list is untouched, and the status must match exactly.
        // The comparator puts later dates first.
        return Observable.fromIterable(new ArrayList<>(items))
                .filter(item -> TextUtils.isEmpty(status) || status.equals(item.getStatus()))
                .toSortedList((first, second) -> second.getDate().compareTo(first.getDate()))
                .toObservable();
    }

    @NonNull
    @Override
    public Observable<ActivityForResult> getDetailsActivity(@NonNull SBHistoryItemUI item) {
        // fromCallable builds the intent only on subscription, and an exception thrown while
        // building it reaches the subscriber as an error.
        return Observable.fromCallable(() -> new ActivityForResult(
                SBHistoryDetailActivity.makeIntent(mContext, item.getId()), REQ_OPEN_DETAILS));
    }

    /**
     * A bill changed on its details screen comes back as its new row; anything else is nothing.
     */
    @NonNull
    @Override
    public Observable<SBHistoryItemUI> onDetailsActivityResult(@NonNull OnActivityResult result) {
        // Other request codes belong to other screens, and any result other than RESULT_OK carries
        // no changed bill.
        if (result.getRequestCode() != REQ_OPEN_DETAILS || result.getResultCode() != Activity.RESULT_OK) {
            return Observable.empty();
        }
        SplitBill bill = SBHistoryDetailActivity.getSplitBill(result.getData());
        // Missing bill data also yields an empty stream, so the caller updates a row only when a
        // bill came back.
        return bill == null ? Observable.empty() : Observable.just(toItem(bill));
    }

    @NonNull
    @Override
    public Observable<SBHistoryItemUI> onSplitBillCreated(@NonNull SplitBill splitBill) {
        return Observable.just(toItem(splitBill));
    }

    @NonNull
    private static SBHistoryItemUI toItem(@NonNull SplitBill bill) {
        // Names keep item order: items A and B give "A, B", and a bill with no items gives empty
        // text.
        List<String> names = new ArrayList<>();
        for (SplitBill.Item item : bill.getItems()) {
            names.add(item.getName());
        }
        return new SBHistoryItemUI(bill.getId(), bill.getDescription(), TextUtils.join(", ", names),
                bill.getTotalAmount(), bill.getStatus(), bill.getDate());
    }
}
