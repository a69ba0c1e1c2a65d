/*
 * Loads a split bill by id and maps it into its details screen model, and updates a bill's status
 * for a user. The update result carries both the mapped screen model and the raw bill returned by
 * the repository, so callers get the display data and the domain object together.
 */
package com.zalnovia.appold.business.splitbill;

import android.support.annotation.NonNull;

import com.zalnovia.appold.data.repositories.splitbill.ISplitBillRepository;
import com.zalnovia.appold.domain.splitbill.SBStatus;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.network.Mapper;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryChangeStatusResult;
import com.zalnovia.appold.screens.splitbill.model.SBHistoryDetailsUI;

import io.reactivex.Observable;

public class HistoryDetailsInteractorImpl implements IHistoryDetailsInteractor {

    @NonNull
    private ISplitBillRepository mSplitBillRepository;
    @NonNull
    private Mapper<SplitBill, SBHistoryDetailsUI> mDetailsMapper;

    public HistoryDetailsInteractorImpl(@NonNull Mapper<SplitBill, SBHistoryDetailsUI> detailsMapper,
                                        @NonNull ISplitBillRepository splitBillRepository) {

        mSplitBillRepository = splitBillRepository;
        mDetailsMapper = detailsMapper;
    }

    @NonNull
    @Override
    public Observable<SBHistoryDetailsUI> getHistoryDetails(@NonNull String id) {
        return mSplitBillRepository.getSplitBill(id)
                .map(mDetailsMapper::mapFrom);
    }

    @NonNull
    @Override
    public Observable<SBHistoryChangeStatusResult> updateHistoryStatus(@NonNull String userId, @NonNull String requestId,
                                                                       @NonNull @SBStatus String status) {

        // The mapper is applied to the bill the repository returns after the update, not to any
        // bill held beforehand.
        return mSplitBillRepository.updateSplitBill(userId, requestId, status)
                .map(sb -> new SBHistoryChangeStatusResult(mDetailsMapper.mapFrom(sb), sb));
    }
}
