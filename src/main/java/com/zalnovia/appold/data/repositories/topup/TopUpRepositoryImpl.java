/*
 * Asks the top-up API, through the app's Retrofit service, whether a top-up of the given product
 * to a number, with its debt settings and receiver, would be accepted.
 */
package com.zalnovia.appold.data.repositories.topup;

import android.support.annotation.NonNull;

import com.zalnovia.app.CApplication;
import com.zalnovia.app.Constants;
import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.domain.topup.TopUpRequestParams;
import com.zalnovia.appold.network.topup.TopUPService;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Observable;

public class TopUpRepositoryImpl implements ITopUpRepository, Constants {

    @Override
    @NonNull
    public Observable<SuccessMessage> checkTopUpParameters(@NonNull TopUpRequestParams params) {
        // The debt flag is sent as the shared TRUE or FALSE constant, and the full parameters
        // carry COMMAND_CHECK_TOP_UP.
        return CApplication.getApp().getRetrofitService().getApi(TopUPService.class)
                .topUpCheckParams(params.getProduct().getProductId(), params.getMsisdn(),
                        params.isDebt() ? TRUE : FALSE, params.getReceiver(),
                        NetworkApiTool.getFullRequestParams(TopUPService.COMMAND_CHECK_TOP_UP));
    }
}
