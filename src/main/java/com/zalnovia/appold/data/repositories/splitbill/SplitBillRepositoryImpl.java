/*
 * Serves split-bill data by forwarding each call to the SplitBillService API from the
 * application's shared RetrofitService. Every request is tagged with short request params built
 * from a per-operation name. Looking up one of the user's own bills reads the split-bill cache,
 * and only getUserSplitBills fills that cache, as each list it emits passes through. So
 * getUserSplitBill finds nothing until that call has emitted. Updating a user's split bill writes
 * the first response into the cache and pushes its balance into the user info repository.
 */
package com.zalnovia.appold.data.repositories.splitbill;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalnovia.app.CApplication;
import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.utils.gson.GsonUtils;
import com.zalnovia.appold.data.repositories.userinfo.IUserInfoRepository;
import com.zalnovia.appold.domain.splitbill.SBInbox;
import com.zalnovia.appold.domain.splitbill.SBInboxUpdateResponse;
import com.zalnovia.appold.domain.splitbill.SBStatus;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.domain.splitbill.SplitBillCreate;
import com.zalnovia.appold.network.splitbill.SplitBillService;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Observable;

public class SplitBillRepositoryImpl implements ISplitBillRepository {

    @NonNull
    private final ISplitBillCacheRepository mSplitBillCacheRepository;

    @NonNull
    private final IUserInfoRepository mUserInfoRepository;

    @NonNull
    private final RetrofitService retrofit;


    /**
     * Only the user info repository is injected; the cache is the instance returned by
     * SplitBillCacheRepositoryImpl.getInstance(), and the Retrofit service comes from the
     * application object.
     */
    public SplitBillRepositoryImpl(@NonNull IUserInfoRepository userInfoRepository) {
        mUserInfoRepository = userInfoRepository;
        mSplitBillCacheRepository = SplitBillCacheRepositoryImpl.getInstance();
        retrofit = CApplication.getApp().getRetrofitService();
    }

    @Override
    @NonNull
    public Observable<SplitBill> createSplitBill(@NonNull final SplitBillCreate task) {
        // The create request is sent to the service as a JSON string serialized with the default
        // Gson instance, not as a typed body.
        String task2Json = GsonUtils.DEFAULT_GSON.toJson(task);

        return retrofit.getApi(SplitBillService.class).createSplitBill(task2Json,
                NetworkApiTool.<String>getShortRequestParams("SplitBill"));
    }

    @Override
    @NonNull
    public Observable<SplitBill.List> getSplitBills() {
        return retrofit.getApi(SplitBillService.class).getSplitBills(
                NetworkApiTool.<String>getShortRequestParams("GetSBHistory"));
    }

    @Override
    @NonNull
    public Observable<SplitBill> getSplitBill(@NonNull final String billId) {
        return retrofit.getApi(SplitBillService.class).getSplitBill(billId,
                NetworkApiTool.<String>getShortRequestParams("GetSBHistoryDetail"));
    }

    @Override
    @NonNull
    public Observable<SplitBill> updateSplitBill(@NonNull final String billId,
                                                 @NonNull final String userId,
                                                 @NonNull @SBStatus final String status) {
        return retrofit.getApi(SplitBillService.class).updateSplitBill(billId, userId, status,
                NetworkApiTool.<String>getShortRequestParams("UpdateSBHistoryDetail"));
    }

    @Override
    @NonNull
    public Observable<SBInbox.List> getUserSplitBills() {
        // Each emitted inbox list is handed to the cache before subscribers receive it, and that
        // cached list is what getUserSplitBill searches later.
        return retrofit.getApi(SplitBillService.class).getUserSplitBills(
                NetworkApiTool.<String>getShortRequestParams("GetSbUserBill"))
                .doOnNext(inboxList -> mSplitBillCacheRepository.saveSBInboxList(inboxList));
    }

    @Override
    @NonNull
    public Observable<SBInbox> getUserSplitBill(@NonNull final String billId) {
        // Matches cached inbox entries by bill id with TextUtils.equals, which compares null ids
        // without throwing. Only the first match is emitted, and no match means the observable
        // completes without a value rather than failing. Example: if the cache holds bills A and B
        // and billId is B, only B's entry is emitted.
        return mSplitBillCacheRepository.getSBInboxList()
                .flatMap(Observable::fromIterable)
                .filter(s -> TextUtils.equals(s.getBillId(), billId))
                .firstElement().toObservable();
    }

    @Override
    @NonNull
    public Observable<SBInboxUpdateResponse> updateUserSplitBill(@NonNull final String billId,
                                                                 @NonNull final String userId,
                                                                 @NonNull @SBStatus final String status,
                                                                 @Nullable final String rejectReason) {
        // The response is flattened into its elements and only the first is kept. An empty
        // response completes with nothing, so neither the cache update nor the balance update
        // runs. Otherwise the cache is updated first, then the balance, both before subscribers
        // see the element.
        return retrofit.getApi(SplitBillService.class).updateUserSplitBill(billId, userId, status, rejectReason,
                NetworkApiTool.<String>getShortRequestParams("UpdateSBUserBill"))
                        .flatMap(Observable::fromIterable)
                        .firstElement().toObservable()
                        .doOnNext(sbInboxUpdateResponse -> mSplitBillCacheRepository.updateSBInbox(sbInboxUpdateResponse))
                        .doOnNext(sbInboxUpdateResponse -> mUserInfoRepository.updateUserBalance(sbInboxUpdateResponse.getBalance()));
    }
}
