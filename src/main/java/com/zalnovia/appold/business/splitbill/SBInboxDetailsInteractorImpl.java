/*
 * Loads one inbox share by bill id from the repository and maps it to details screen data. A
 * status change goes to the repository first. Only after that does the share get reloaded and
 * combined with the balance from preferences and the raw inbox entry into one result.
 */
package com.zalnovia.appold.business.splitbill;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.data.repositories.splitbill.ISplitBillRepository;
import com.zalnovia.appold.domain.splitbill.SBInbox;
import com.zalnovia.appold.screens.splitbill.model.SBInboxChangeStatusResult;
import com.zalnovia.appold.screens.splitbill.model.SBInboxDetailsUI;
import com.zalnovia.appold.settings.PreferenceSettings;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * One share of the inbox (from the inbox last loaded), paid or refused through the server.
 */
public class SBInboxDetailsInteractorImpl implements ISBInboxDetailsInteractor {

    @NonNull
    private final Context mContext;
    @NonNull
    private final ISplitBillRepository mRepository;

    @Inject
    public SBInboxDetailsInteractorImpl(@NonNull Context context, @NonNull ISplitBillRepository repository) {
        mContext = context;
        mRepository = repository;
    }

    @NonNull
    @Override
    public Observable<SBInboxDetailsUI> loadUserSplitBill(@NonNull String billId) {
        // The mapping only copies fields; errors from the repository pass through unchanged.
        return mRepository.getUserSplitBill(billId).map(SBInboxDetailsInteractorImpl::toDetails);
    }

    @Override
    public int getUserBalance() {
        // Read from stored preferences at call time, not from the server, so it is only as current
        // as the last stored value.
        return PreferenceSettings.from(mContext).getBalance();
    }

    /**
     * The repository keeps the new status in the inbox and the new balance; the share is read back
     * from there.
     */
    @NonNull
    @Override
    public Observable<SBInboxChangeStatusResult> changeSBInboxStatus(@NonNull String billId, @NonNull String itemId,
                                                                     @NonNull String status, @Nullable String reason) {
        // flatMap waits for the update before reloading, so the reload sees the new status, and
        // the update's response itself is dropped. The balance is read inside map, after the
        // reload.
        return mRepository.updateUserSplitBill(billId, itemId, status, reason)
                .flatMap(response -> mRepository.getUserSplitBill(billId))
                .map(inbox -> new SBInboxChangeStatusResult(toDetails(inbox), getUserBalance(), inbox));
    }

    @NonNull
    private static SBInboxDetailsUI toDetails(@NonNull SBInbox inbox) {
        return new SBInboxDetailsUI(inbox.getItemId(), inbox.getDescription(), inbox.getOwnerName(),
                inbox.getTotalAmount(), inbox.getAmount(), inbox.getStatus(), inbox.getDate(),
                inbox.getComment(), inbox.getReason());
    }
}
