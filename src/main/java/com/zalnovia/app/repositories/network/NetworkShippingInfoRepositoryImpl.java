/*
 * Loads the shipping info list from the Retrofit API of the shipping info service, sending the
 * full request parameters for its command. The parameters are built when loadShippingInfoList is
 * called, not when the Single is subscribed.
 */
package com.zalnovia.app.repositories.network;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.dto.ShippingInfoResponse;
import com.zalnovia.app.data.network.service.ShippingInfoService;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class NetworkShippingInfoRepositoryImpl implements NetworkShippingInfoRepository {

    @NonNull
    private final RetrofitService retrofit;

    @Inject
    public NetworkShippingInfoRepositoryImpl(@NonNull RetrofitService retrofit) {
        this.retrofit = retrofit;
    }

    @NonNull
    @Override
    public Single<List<ShippingInfoResponse>> loadShippingInfoList() {
        return retrofit.getApi(ShippingInfoService.class)
                .getShippingInfo(NetworkApiTool.getFullRequestParams(ShippingInfoService.COMMAND_SHIPPING_INFO));
    }
}
