/*
 * Declares the train calls that go over the network, each returning an RxJava Single: a search
 * from parameters, a booking of an order, a confirmation keyed by transaction id, partner
 * transaction id and amount, and the history details of an order.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.BalanceResponse;
import com.zalnovia.app.models.train.SearchTrainResult;
import com.zalnovia.app.models.train.TrainBookingResult;
import com.zalnovia.app.models.train.TrainHistoryDetails;
import com.zalnovia.app.models.train.TrainOrderInfo;
import com.zalnovia.app.models.train.TrainSearchParameters;

import io.reactivex.Single;

public interface NetworkTrainRepository {
    @NonNull
    Single<SearchTrainResult> search(@NonNull TrainSearchParameters trainParameters);

    @NonNull
    Single<TrainBookingResult> booking(@NonNull TrainOrderInfo orderInfo);

    @NonNull
    Single<BalanceResponse> confirm(@NonNull String trxId, @NonNull String partnerTrxId, @NonNull String amount);

    @NonNull
    Single<TrainHistoryDetails> getHistoryDetails(@NonNull String orderId);
}
