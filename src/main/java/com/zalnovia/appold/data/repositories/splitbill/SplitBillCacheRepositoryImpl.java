/*
 * One process-wide instance holds the inbox list. Saves and reads copy the list, while updates
 * change the stored entries in place, and all of them run under the instance lock.
 */
package com.zalnovia.appold.data.repositories.splitbill;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnovia.appold.domain.splitbill.SBInbox;
import com.zalnovia.appold.domain.splitbill.SBInboxUpdateResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The inbox last loaded from the server, kept in memory for the details screen.
 */
public class SplitBillCacheRepositoryImpl implements ISplitBillCacheRepository {

    private static final SplitBillCacheRepositoryImpl INSTANCE = new SplitBillCacheRepositoryImpl();

    @NonNull
    private List<SBInbox> mInbox = new ArrayList<>();

    private SplitBillCacheRepositoryImpl() {
    }

    @NonNull
    public static SplitBillCacheRepositoryImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void saveSBInboxList(@NonNull SBInbox.List list) {
        // Copying keeps later changes to the caller's list out of the cache.
        mInbox = new ArrayList<>(list);
    }

    @NonNull
    @Override
    public synchronized Observable<Iterable<SBInbox>> getSBInboxList() {
        // The copy is taken when this is called, not on subscription. It holds the same entry
        // objects, so a later updateSBInbox shows through it.
        return Observable.just(new ArrayList<>(mInbox));
    }

    /**
     * The cached share of that bill and item takes the new status and reason.
     */
    @Override
    public synchronized void updateSBInbox(@NonNull SBInboxUpdateResponse response) {
        for (SBInbox inbox : mInbox) {
            // Every entry with the same bill and item id is changed, and none if nothing matches;
            // TextUtils.equals counts two nulls as equal.
            if (TextUtils.equals(inbox.getBillId(), response.getBillId())
                    && TextUtils.equals(inbox.getItemId(), response.getItemId())) {
                inbox.setStatus(response.getStatus());
                inbox.setReason(response.getReason());
            }
        }
    }
}
