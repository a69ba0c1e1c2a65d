/*
 * Passes voucher catalogue lookups straight to the network repository and places voucher orders. A
 * successful order is recorded in the local history database, its returned balance is pushed into
 * UserInteractor, and only the transaction id is handed back, as a string.
 */
package com.zalnovia.app.domain.voucher;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.models.voucher.VoucherGroup;
import com.zalnovia.app.models.voucher.VoucherPrice;
import com.zalnovia.app.repositories.db.DBHistoryRepository;
import com.zalnovia.app.repositories.network.NetworkVoucherRepository;
import com.zalnovia.appold.domain.topup.TopUpResponse;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class VoucherInteractorImpl implements VoucherInteractor {
  @NonNull
  private final NetworkVoucherRepository networkVoucherRepository;
  @NonNull
  private final DBHistoryRepository historyRepository;
  @NonNull
  private final UserInteractor userInteractor;

  @Inject
  public VoucherInteractorImpl(
      @NonNull NetworkVoucherRepository networkVoucherRepository,
      @NonNull DBHistoryRepository historyRepository,
      @NonNull UserInteractor userInteractor) {

    this.networkVoucherRepository = networkVoucherRepository;
    this.historyRepository = historyRepository;
    this.userInteractor = userInteractor;
  }

  @NonNull
  @Override
  public Single<List<VoucherGroup>> getGroups() {
    return networkVoucherRepository.loadVoucherGroups();
  }

  @NonNull
  @Override
  public Single<List<VoucherPrice>> getVoucherPrices(@NonNull String groupKode) {
    return networkVoucherRepository.loadVoucherPrices(groupKode);
  }

  @NonNull
  @Override
  public Maybe<VoucherPrice> getVoucher(@NonNull String voucherCode) {
    return networkVoucherRepository.loadVoucherPrice(voucherCode);
  }

  @NonNull
  @Override
  public Single<String> makeOrder(@NonNull VoucherPrice price, @NonNull String account) {
    // On success the side effects run in order: the history record is saved first, then the
    // balance is updated; if saveToDb throws, the Single fails and the balance update is skipped.
    // A failed order triggers neither.
    return networkVoucherRepository
        .makeOrder(price.getId(), account)
        .doOnSuccess(response -> saveToDb(price, account, response))
        .doOnSuccess(response -> userInteractor.updateBalance(response.getNewBalance()))
        .map(TopUpResponse::getTrxId)
        .map(String::valueOf);
  }

  private void saveToDb(
      @NonNull VoucherPrice price, @NonNull String account, @NonNull TopUpResponse response) {
    // Extra details for the history record, stored under fixed string keys so the record can be
    // shown later without the VoucherPrice object.
    Map<String, String> map = new HashMap<>();
    map.put("KEY_GROUP_NAME", price.getGroupDescription());
    map.put("KEY_PRODUCT_ID", price.getId());
    map.put("KEY_PRODUCT_NAME", price.getDescription());
    map.put("KEY_ACCOUNT", account);

    // The price is narrowed with intValue() before saving.
    historyRepository.save(
        5, // history record type for voucher orders
        String.valueOf(response.getTrxId()),
        response.getMessage(),
        price.getPrice().intValue(),
        response.getSerialNumber(),
        map);
  }
}
