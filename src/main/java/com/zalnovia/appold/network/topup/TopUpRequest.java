/*
 * Calls the top-up service with the product id, number, debt flag, receiver and full login
 * parameters. It then updates the stored balance from the response and writes a history record
 * built from the response's transaction id, message and serial number, in that order. The saved
 * history element is the request's result.
 */
package com.zalnovia.appold.network.topup;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.app.Constants;
import com.zalnovia.appold.domain.topup.PaymentHistoryElement;
import com.zalnovia.appold.domain.topup.TopUpRequestParams;
import com.zalnovia.appold.domain.topup.TopUpResponse;
import com.zalnovia.appold.network.AbstractRequest;
import com.zalnovia.appold.tools.HistoryTools;

/**
 * Pays a top-up from the wallet balance (Topup), keeps the new balance and saves the payment to
 * the history as a top-up (type 0).
 */
public class TopUpRequest extends AbstractRequest<PaymentHistoryElement, TopUPService> implements Constants {

    @NonNull
    private final TopUpRequestParams params;

    public TopUpRequest(@NonNull Context context, @NonNull TopUpRequestParams params) {
        super(context, TopUPService.COMMAND_TOP_UP, PaymentHistoryElement.class, TopUPService.class);
        this.params = params;
    }

    @Override
    public PaymentHistoryElement loadDataFromNetwork() throws Exception {
        TopUpResponse response = getService().topUpOld(params.getProduct().getProductId(), params.getMsisdn(),
                params.isDebt() ? TRUE : FALSE, params.getReceiver(), getFullLoginParams());
        updateBalance(response);
        return HistoryTools.savePaymentToDB(getContext(), 0, parseId(response.getTrxId()), response.getMessage(),
                params.getProduct().getProductId(), params.getProductName(), params.getMsisdn(),
                response.getSerialNumber());
    }

    /**
     * A transaction id that is not a number becomes null instead of failing the request after the
     * payment went through: "12345" gives 12345 and "A1" gives null. A null id also gives null,
     * since Long.valueOf throws NumberFormatException for it.
     */
    private static Long parseId(String trxId) {
        try {
            return Long.valueOf(trxId);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
