/*
 * Declares a one-shot load of the shipping info list as raw response objects.
 */
package com.zalnovia.app.repositories.network;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.ShippingInfoResponse;

import io.reactivex.Single;

import java.util.List;

public interface NetworkShippingInfoRepository {
    @NonNull
    Single<List<ShippingInfoResponse>> loadShippingInfoList();
}
