/*
 * Loads the saved cards by sending the GetIxvilinCards command with the short login parameters;
 * the answer is an IxviLinCard.List.
 */
package com.zalnovia.appold.network.deposit;

import android.content.Context;

import com.zalnovia.appold.domain.deposit.IxviLinCard;
import com.zalnovia.appold.network.AbstractRequest;

/**
 * The user's cards saved for IxviLin payments.
 */
public class GetIxviLinCardsRequest extends AbstractRequest<IxviLinCard.List, DepositService> {

    public GetIxviLinCardsRequest(Context context) {
        // The short login parameters are built for the command name given here.
        super(context, "GetIxvilinCards", IxviLinCard.List.class, DepositService.class);
    }

    @Override
    public IxviLinCard.List loadDataFromNetwork() throws Exception {
        return getService().getIxviLinCards(getShortLoginParams());
    }
}
