/*
 * Loads voucher groups, per-group voucher prices and single vouchers by SKU, keeping each result
 * in memory so that repeat calls skip the network, and places top-up orders. Group price lists and
 * single-SKU lookups go into separate caches, and loadVoucherPrice searches both before it asks
 * the server. Orders are never cached.
 */
package com.zalnovia.app.repositories.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.service.VoucherService;
import com.zalnovia.app.models.voucher.VoucherGroup;
import com.zalnovia.app.models.voucher.VoucherPrice;
import com.zalnovia.appold.domain.topup.TopUpResponse;
import com.zalnovia.appold.network.topup.TopUPService;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NetworkVoucherRepositoryImpl implements NetworkVoucherRepository {

    @NonNull
    private final RetrofitService retrofitService;
    @NonNull
    private final List<VoucherGroup> voucherGroups = new ArrayList<>();
    @NonNull
    private final Map<String, List<VoucherPrice>> cacheVouchersByGroup = new HashMap<>();
    /**
     * Holds vouchers fetched one at a time by SKU in loadVoucherPrice.
     */
    @NonNull
    private final List<VoucherPrice> cacheVoucherPrices = new ArrayList<>();

    @Inject
    public NetworkVoucherRepositoryImpl(@NonNull final RetrofitService retrofitService) {
        this.retrofitService = retrofitService;
    }

    @NonNull
    @Override
    public Single<List<VoucherGroup>> loadVoucherGroups() {
        // An empty server list leaves this cache empty, so the next call requests the groups
        // again.
        if (!voucherGroups.isEmpty()) {
            return Single.just(voucherGroups);
        }
        return retrofitService
                .getApi(VoucherService.class)
                .getGroup(NetworkApiTool.getShortRequestParams("VoucherGroup"))
                .doOnSuccess(result -> voucherGroups.clear())
                .doOnSuccess(voucherGroups::addAll);
    }

    @NonNull
    @Override
    public Single<List<VoucherPrice>> loadVoucherPrices(@Nullable final String groupId) {
        // A cached empty list still counts as a hit, since only a missing entry (null) triggers a
        // request.
        final List<VoucherPrice> vouchers = cacheVouchersByGroup.get(groupId);
        if (vouchers != null) {
            return Single.just(vouchers);
        }
        return retrofitService
                .getApi(VoucherService.class)
                .getVoucherPrices(groupId, null, NetworkApiTool.getShortRequestParams("VoucherPrice"))
                .doOnSuccess(serverVouchers -> cacheVouchersByGroup.put(groupId, serverVouchers));
    }

    @NonNull
    @Override
    public Maybe<VoucherPrice> loadVoucherPrice(@NonNull final String skuId) {
        if (skuId.isEmpty()) {
            return Maybe.empty();
        }
        // Copies the group lists into one list and appends the SKU cache, so a single nested loop
        // covers both caches.
        final List<List<VoucherPrice>> cache = new ArrayList<>(cacheVouchersByGroup.values());
        cache.add(cacheVoucherPrices);
        for (List<VoucherPrice> vouchers : cache) {
            for (VoucherPrice voucher : vouchers) {
                if (skuId.equals(voucher.getId())) {
                    return Maybe.just(voucher);
                }
            }
        }
        // Asks by SKU with no group. flatMapMaybe turns the Single into a Maybe, so an empty reply
        // completes without a value; otherwise the first element is emitted and remembered.
        return retrofitService.getApi(VoucherService.class)
                .getVoucherPrices(null, skuId, NetworkApiTool.getShortRequestParams("VoucherPrice"))
                .flatMapMaybe(Maybe::just)
                .filter(vouchers -> !vouchers.isEmpty())
                .map(vouchers -> vouchers.get(0))
                .doOnSuccess(cacheVoucherPrices::add);
    }

    @NonNull
    @Override
    public Single<TopUpResponse> makeOrder(@NonNull final String skuId,
                                           @NonNull final String msisdn) {
        // The fixed arguments are passed as they stand, and nothing from this call is cached.
        return retrofitService.getApi(TopUPService.class)
                .topUp(skuId, msisdn, "N", "", NetworkApiTool.getFullRequestParams("Topup", false));
    }
}
