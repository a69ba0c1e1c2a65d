package com.zalnovia.appold.network.topup;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.app.Constants;
import com.zalnovia.appold.domain.topup.TopUpLocalResponse;
import com.zalnovia.appold.domain.topup.TopUpRequestParams;
import com.zalnovia.appold.network.AbstractRequest;

/**
 * Registers a Chip RS top-up (TopupLocal): the server answers the transaction id and the USSD
 * code that the agent's own SIM dials to do it.
 */
public class TopUpLocalRequest extends AbstractRequest<TopUpLocalResponse, TopUPService> implements Constants {

    static final String COMMAND_TOP_UP_LOCAL = "TopupLocal";

    @NonNull
    private final TopUpRequestParams params;

    public TopUpLocalRequest(@NonNull Context context, @NonNull TopUpRequestParams params) {
        super(context, COMMAND_TOP_UP_LOCAL, TopUpLocalResponse.class, TopUPService.class);
        this.params = params;
    }

    @Override
    public TopUpLocalResponse loadDataFromNetwork() throws Exception {
        return getService().topUpLocal(params.getProduct().getProductId(), params.getMsisdn(),
                params.isDebt() ? TRUE : FALSE, params.getReceiver(), getFullLoginParams());
    }
}
