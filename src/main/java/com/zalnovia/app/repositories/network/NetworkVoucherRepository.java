/*
 * Declares the voucher network calls: the groups, the prices of a group that may be null, and one
 * price looked up by skuId. The single-price lookup is a Maybe and may complete empty. It also
 * declares ordering a skuId for an msisdn, which answers with a TopUpResponse.
 */
package com.zalnovia.app.repositories.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.voucher.VoucherGroup;
import com.zalnovia.app.models.voucher.VoucherPrice;
import com.zalnovia.appold.domain.topup.TopUpResponse;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface NetworkVoucherRepository {
    @NonNull
    Single<List<VoucherGroup>> loadVoucherGroups();

    @NonNull
    Single<List<VoucherPrice>> loadVoucherPrices(@Nullable String groupId);

    @NonNull
    Maybe<VoucherPrice> loadVoucherPrice(@NonNull String skuId);

    @NonNull
    Single<TopUpResponse> makeOrder(@NonNull String skuId, @NonNull String msisdn);
}
