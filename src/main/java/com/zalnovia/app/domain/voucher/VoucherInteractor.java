/*
 * Voucher purchase: list the groups, list the prices of a group by its code, look up one voucher
 * by code, and place an order for a price and an account, which yields a string.
 */
package com.zalnovia.app.domain.voucher;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.voucher.VoucherGroup;
import com.zalnovia.app.models.voucher.VoucherPrice;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface VoucherInteractor {
    @NonNull
    Single<List<VoucherGroup>> getGroups();

    @NonNull
    Single<List<VoucherPrice>> getVoucherPrices(@NonNull String groupKode);

    @NonNull
    Maybe<VoucherPrice> getVoucher(@NonNull String voucherCode);

    @NonNull
    Single<String> makeOrder(@NonNull VoucherPrice price, @NonNull String account);
}
