/*
 * Asks the billing API, through the app's Retrofit service, whether a bill payment with the given
 * product, account, amount and debt settings would be accepted, and returns the server's message
 * as an Observable.
 */
package com.zalnovia.appold.data.repositories.bill;

import android.support.annotation.NonNull;

import com.zalnovia.app.CApplication;
import com.zalnovia.app.Constants;
import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.domain.billing.BillRequestParams;
import com.zalnovia.appold.network.billing.BillPaymentService;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Observable;

public class BillPaymentRepositoryImpl implements IBillPaymentRepository, Constants {

    @Override
    @NonNull
    public Observable<SuccessMessage> checkBillPaymentParameters(@NonNull BillRequestParams params) {
        // The debt flag is sent as the shared TRUE or FALSE constant, and the full request
        // parameters carry COMMAND_CHECK_PAY_PARAMS.
        return CApplication.getApp().getRetrofitService().getApi(BillPaymentService.class)
                .payCheckParams(params.getProduct().getProductId(), params.getAccountId(), params.getAmountValue(),
                        params.isDebt() ? TRUE : FALSE, params.getDebtUser(),
                        NetworkApiTool.getFullRequestParams(BillPaymentService.COMMAND_CHECK_PAY_PARAMS));
    }
}
