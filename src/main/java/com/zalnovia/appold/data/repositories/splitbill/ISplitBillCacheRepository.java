/*
 * In-memory copy of the split-bill inbox: a saved list can be read back, and an update response
 * changes the matching entries.
 */
package com.zalnovia.appold.data.repositories.splitbill;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.splitbill.SBInbox;
import com.zalnovia.appold.domain.splitbill.SBInboxUpdateResponse;

import io.reactivex.Observable;

public interface ISplitBillCacheRepository {

    void saveSBInboxList(@NonNull SBInbox.List list);

    @NonNull
    Observable<Iterable<SBInbox>> getSBInboxList();

    void updateSBInbox(@NonNull SBInboxUpdateResponse response);
}
